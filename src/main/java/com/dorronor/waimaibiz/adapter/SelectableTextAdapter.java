/*
 * Shows strings in a grid-style adapter with at most one highlighted cell, tracked by
 * selectedPosition, where -1 means none. getView marks the cell at that position selected with
 * white text and every other cell unselected with black text.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirara.waimaibiz.R;

import java.util.ArrayList;

public class SelectableTextAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private Context context;
    private int selectedPosition = -1; // 保存被选中的位置

    public SelectableTextAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; the highlight moves once the adapter redraws its views.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder2 holder2;
        // Recycled views carry their holder in the tag, so only new views are inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_adapter, null);
            holder2 = new ViewHolder2(view);
            view.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) view.getTag();
        }

        holder2.textView.setText(items.get(i));

        // Both branches set state and color, since a recycled view may still hold the previous
        // cell's highlight; for example with selectedPosition 2 only the third cell is white.
        if (selectedPosition == i) {
            holder2.textView.setSelected(true);
            holder2.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder2.textView.setSelected(false);
            holder2.textView.setTextColor(context.getResources().getColor(R.color.text_black));
        }

        return view;
    }

    class ViewHolder2 {
        TextView textView;

        public ViewHolder2(View view) {
            textView = (TextView) view.findViewById(com.biz.httputils.R.id.text);
        }
    }
}

/*
 * Backs a list of category rows, one per Item, with one row marked as selected. setItems and
 * setSelectedPosition store their value and then call notifyDataSetChanged, so the list redraws at
 * once. getView styles each row by comparing its position with the stored selection. Row 0 shows
 * the fixed string resource 全部 instead of its item's title.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPopLeftAdapter extends BaseAdapter {
    Context context;
    List<Item> items;
    /**
     * Defaults to 0, so the first row is shown as selected until setSelectedPosition is called.
     */
    int selectedPosition;

    public ClassifyPopLeftAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pop_left_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The selected row shows the divider, theme-coloured text and a white background, with no
        // arrow. Other rows set the line to INVISIBLE, which keeps its space so rows do not shift,
        // and get a gray background and a visible arrow. The count text is hidden in both
        // branches.
        if (selectedPosition == position) {
            holder.line.setVisibility(View.VISIBLE);
            holder.classifyName.setTextColor(context.getResources().getColor(R.color.blu_theme));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.count.setVisibility(View.GONE);
            holder.arrowRight.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.INVISIBLE);
            holder.classifyName.setTextColor(context.getResources().getColor(R.color.text_color));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.backgroundGray));
            holder.count.setVisibility(View.GONE);
            holder.arrowRight.setVisibility(View.VISIBLE);
        }
        // Position 0 takes its label from the 全部 string resource, so items.get(0).title is never
        // shown.
        if (position == 0) {
            holder.classifyName.setText(R.string.全部);
        } else {
            holder.classifyName.setText(items.get(position).title);
        }
        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.classify_name)
        TextView classifyName;
        @BindView(R.id.arrow_right)
        ImageView arrowRight;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

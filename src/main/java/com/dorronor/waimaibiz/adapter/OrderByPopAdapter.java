/*
 * Feeds a list of strings to a list view and marks one row as chosen. setItems replaces the list
 * and refreshes the view, while position holds the chosen index. getView shows the check icon and
 * theme colour on that row only, reusing recycled rows through the ViewHolder kept in each row's
 * tag.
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

import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class OrderByPopAdapter extends BaseAdapter {

    List<String> items = new ArrayList<>();
    Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted until
     * setPosition is called.
     */
    int position;

    public OrderByPopAdapter(Context context) {
        this.context = context;
    }

    public int getPosition() {
        return position;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the highlight moves when rows are next drawn, for example after
     * notifyDataSetChanged.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and given a new holder in its tag; a recycled row already
        // carries its holder, so no lookup by id is repeated.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_choose_orderby,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.orderbyName.setText(items.get(position));
        // Both branches set visibility and colour because a recycled row may still show the
        // previous row's selected state.
        if (this.position == position){
            holder.selected.setVisibility(View.VISIBLE);
            holder.orderbyName.setTextColor(context.getResources().getColor(R.color.blu_theme));
        }else {
            holder.selected.setVisibility(View.GONE);
            holder.orderbyName.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.orderby_name)
        TextView orderbyName;
        @BindView(R.id.selected)
        ImageView selected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Backs a list of child categories in which the row whose cate_id equals the stored selectedId is
 * highlighted. setChildrens swaps the list and refreshes it, while setSelectedId only stores the
 * id, so a new selection appears on the next redraw. getView reuses holders through the view tag
 * and repaints both the colour and the mark on each call.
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

import com.biz.httputils.mode.Childrens;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPopRightAdapter extends BaseAdapter {
    Context context;
    List<Childrens> childrens;
    /**
     * -1 means no row is highlighted, as long as no cate_id parses to -1.
     */
    int selectedId = -1;

    public ClassifyPopRightAdapter(Context context) {
        this.context = context;
        childrens = new ArrayList<>();
    }


    public void setChildrens(List<Childrens> childrens) {
        this.childrens = childrens;
        notifyDataSetChanged();
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return childrens.size();
    }

    @Override
    public Object getItem(int position) {
        return childrens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pop_right_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // cate_id is a string parsed on every call, and a value that is not a decimal integer
        // makes Integer.parseInt throw NumberFormatException. For example, with selectedId 12 only
        // the row whose cate_id is "12" gets the theme colour and the visible mark.
        if (selectedId == Integer.parseInt(childrens.get(position).cate_id)) {
            holder.childClassifyName.setTextColor(context.getResources().getColor(R.color.blu_theme));
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.childClassifyName.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.selected.setVisibility(View.GONE);
        }

        holder.childClassifyName.setText(childrens.get(position).title);
        return convertView;
    }

    static
    class ViewHolder {

        @BindView(R.id.child_classify_name)
        TextView childClassifyName;
        @BindView(R.id.selected)
        ImageView selected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

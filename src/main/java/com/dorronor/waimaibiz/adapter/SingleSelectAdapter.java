package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import c.h.a.d_2;
import c.h.b.a_2;

import com.dorronor.waimaibiz.model.GoodsManagerItemsBean;
import com.mirara.waimaibiz.R;

import java.util.List;

/**
 * Single-choice list. selectIndex starts at 0, so the first item is selected before any click.
 */
public final class SingleSelectAdapter extends d_2<GoodsManagerItemsBean> {
    private int selectIndex;

    public SingleSelectAdapter(Context context) {
        super(context);
    }

    /**
     * Returns null when the list has no entry at selectIndex, for example when the list is empty.
     */
    public final GoodsManagerItemsBean getSelectedItem() {
        List<GoodsManagerItemsBean> list = this.c_4;
        return (list.size() > this.selectIndex ? 1 : 0) != 0 ? list.get(this.selectIndex) : null;
    }

    @Override
    public void onBindViewHolder(c.h.a.e_2 holder, final int position) {
        final GoodsManagerItemsBean item = (GoodsManagerItemsBean) this.c_4.get(position);
        View nameView = holder.a(R.id.tv_name);
        TextView textView = (TextView) nameView;
        textView.setText(item.getTitle());
        View view = holder.itemView;
        // Set on every bind, so recycled rows never keep a stale highlight.
        view.setSelected(this.selectIndex == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                a_2 listener = SingleSelectAdapter.this.d;
                if (listener != null) {
                    // only report a click on an item that is not already selected
                    if ((selectIndex != position ? 1 : 0) == 0) {
                        listener = null;
                    }
                    if (listener != null) {
                        listener.a(position, item);
                    }
                }
                // The selection moves and all rows rebind even when no listener is set or the row
                // was already selected.
                selectIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int c(int viewType) {
        return R.layout.list_item_classification_layout;
    }
}

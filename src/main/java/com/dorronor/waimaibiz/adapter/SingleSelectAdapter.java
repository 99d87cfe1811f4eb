/*
 * Shows goods items in a RecyclerView with a single selected index, starting at the first row.
 * Tapping a row moves the selection there and redraws all rows. The tap is reported to the
 * inherited listener only when the selection changes.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean;
import com.mirara.waimaibiz.R;

import java.util.List;

public final class SingleSelectAdapter extends BaseRvAdapter<GoodsManagerItemsBean> {
    private int selectIndex;

    public SingleSelectAdapter(Context context) {
        super(context);
    }

    public final GoodsManagerItemsBean getSelectedItem() {
        List<GoodsManagerItemsBean> list = this.data;
        // Returns null when the index is past the end, for example on an empty list.
        return (list.size() > this.selectIndex ? 1 : 0) != 0 ? list.get(this.selectIndex) : null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final GoodsManagerItemsBean item = this.data.get(position);
        View nameView = holder.getView(R.id.tv_name);
        TextView textView = (TextView) nameView;
        textView.setText(item.getTitle());
        View view = holder.itemView;
        // The selected state comes from selectIndex on every bind, so rebinding after a tap clears
        // the old row.
        view.setSelected(this.selectIndex == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseListener<GoodsManagerItemsBean> listener = SingleSelectAdapter.this.listener;
                if (listener != null) {
                    // only report a click on an item that is not already selected
                    if ((selectIndex != position ? 1 : 0) == 0) {
                        listener = null;
                    }
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
                // Updated after the listener check so the comparison uses the previous selection;
                // for example with row 0 selected, tapping row 2 reports row 2, and tapping it
                // again reports nothing.
                selectIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_classification_layout;
    }
}

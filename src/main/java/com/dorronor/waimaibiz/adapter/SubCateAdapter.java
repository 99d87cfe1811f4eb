/*
 * Sub-category rows with two modes set through setItemMode. In mode 18 the sort handle is hidden
 * and a row tap goes to the base adapter's listener with the position and item. In mode 19 the
 * handle shows, and a long press on it starts a drag through the ItemTouchHelper given by
 * setItemTouchHelper. Each drag step comes back through onMove, which reorders data, so getData
 * afterwards returns the new order. addSubCate appends a blank bean at the end.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.model.SubCateInfoBean;
import com.dorronor.waimaibiz.util.DragSortCallback;
import com.mirara.waimaibiz.R;

import java.util.Collections;
import java.util.List;

/**
 * Sub-categories in the category editor. Mode 18: a tap on a row edits its title; mode 19: the handle drags
 * the row to a new place.
 */
public class SubCateAdapter extends BaseRvAdapter<SubCateInfoBean> implements DragSortCallback.OnItemMoveListener {
    private ItemTouchHelper itemTouchHelper;
    /**
     * Starts in tap-to-edit mode.
     */
    private int itemMode = 18;

    public SubCateAdapter(Context context) {
        super(context);
    }

    public List<SubCateInfoBean> getData() {
        return data;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setItemMode(int itemMode) {
        this.itemMode = itemMode;
    }

    /** A new row without an id; the server gives it one when the category is saved. */
    public void addSubCate() {
        data.add(new SubCateInfoBean());
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_sub_cate_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SubCateInfoBean item = data.get(position);
        holder.setText(item.getTitle(), R.id.tv_name);
        // Outside mode 19 the handle is hidden, so its long press cannot start a drag.
        holder.setVisibility(itemMode == 19 ? View.VISIBLE : View.GONE, R.id.iv_sort);
        holder.itemView.setOnClickListener(v -> {
            // The mode is checked at tap time, not bind time; the position check skips rows no
            // longer in the adapter. item was captured at bind and moves with its holder, so it
            // stays right after drags.
            if (itemMode == 18 && listener != null && holder.getAdapterPosition() >= 0) {
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
        holder.getView(R.id.iv_sort).setOnLongClickListener(v -> {
            if (itemTouchHelper != null) {
                // Without a helper the long press is still consumed but nothing moves.
                itemTouchHelper.startDrag(holder);
            }
            return true;
        });
    }

    @Override
    public boolean onMove(int from, int to) {
        // Swapping gives the same result as a remove and insert for a one-step move; for example
        // A,B,C with onMove(0,1) then onMove(1,2) ends as B,C,A.
        Collections.swap(data, from, to);
        notifyItemMoved(from, to);
        return true;
    }
}

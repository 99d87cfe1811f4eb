/*
 * Shows product categories in a RecyclerView with two modes. In edit mode each row's edit icon
 * reports clicks to the inherited listener. In sort mode a long press on a row's handle starts an
 * ItemTouchHelper drag. Drag moves arrive through onMove, which reorders the data list, and
 * getCateIds then returns the category ids in that current order.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.common.listener.BaseListener;

import com.dorronor.waimaibiz.util.DragSortCallback;
import com.dorronor.waimaibiz.model.CateInfoBean;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryAdapter extends BaseRvAdapter<CateInfoBean> implements DragSortCallback.OnItemMoveListener {
    private ItemTouchHelper touchHelper;
    /**
     * Starts in edit mode; the value is compared against SHOW_TYPE_EDIT and SHOW_TYPE_SORT when
     * binding.
     */
    private int currentShowType = 18;
    public static final int SHOW_TYPE_EDIT = 18;
    public static final int SHOW_TYPE_SORT = 19;
    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public CategoryAdapter(Context context) {
        super(context);
    }

    public final List<String> getCateIds() {
        List<String> ids = new ArrayList<>(this.data.size());
        for (CateInfoBean it : this.data) {
            ids.add(it.getCate_id());
        }
        return ids;
    }

    public final int getCurrentShowType() {
        return this.currentShowType;
    }

    public final ItemTouchHelper getTouchHelper() {
        return this.touchHelper;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final CateInfoBean item = this.data.get(position);
        View nameView = holder.getView(R.id.tv_name);
        TextView textView = (TextView) nameView;
        textView.setText(item.getTitle());
        View editView = holder.getView(R.id.iv_edit);
        // 0 and 8 are View.VISIBLE and View.GONE, so only the icon for the current mode is shown;
        // a mode change appears once rows are rebound.
        editView.setVisibility((this.currentShowType == 18) ? 0 : 8);
        View sortView = holder.getView(R.id.iv_sort);
        sortView.setVisibility((this.currentShowType == 19) ? 0 : 8);
        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                BaseListener<CateInfoBean> listener = CategoryAdapter.this.listener;
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        // Does nothing unless setTouchHelper was called first; returning true consumes the long
        // press either way.
        holder.getView(R.id.iv_sort).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                ItemTouchHelper touchHelper = CategoryAdapter.this.getTouchHelper();
                if (touchHelper != null) {
                    touchHelper.startDrag(holder);
                }
                return true;
            }
        });
    }

    public final void setCurrentShowType(int i) {
        this.currentShowType = i;
    }

    public final void setTouchHelper(ItemTouchHelper helper) {
        this.touchHelper = helper;
    }

    @Override
    public boolean onMove(int from, int to) {
        // Swaps the two entries and tells the RecyclerView about the move; for example moving row
        // 1 to row 2 swaps data[1] and data[2], so getCateIds lists them in that order afterwards.
        Collections.swap(this.data, from, to);
        notifyItemMoved(from, to);
        return true;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_classification_layout2;
    }
}

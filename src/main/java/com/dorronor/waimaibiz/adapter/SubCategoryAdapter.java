/*
 * Shows sub-category titles as selectable TextView rows, tracks one selected index, and offers
 * bulk operations over the products nested in each sub-category. A tap moves the selection,
 * notifies the listener only when the index changes, and rebinds every row so one row shows as
 * selected. selectAll, deselectOtherCategories and getSelectedProductIds flatten the product lists
 * of the sub-categories, treat a null list as empty, and then set or read each product's selected
 * flag.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean;
import com.mirara.waimaibiz.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SubCategoryAdapter extends BaseRvAdapter<GoodsManagerItemsBean.SubCateGoodsBean> {
    /**
     * Index into data of the highlighted row. It starts at 0 and is checked against the item count
     * only in deselectOtherCategories.
     */
    private int selectedIndex = 0;

    public SubCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_item_sub_classification_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final GoodsManagerItemsBean.SubCateGoodsBean item = this.data.get(position);
        View view = holder.itemView;
        // A row whose root is not a TextView gets no text, selected state or listener.
        TextView itemView = view instanceof TextView ? (TextView) view : null;
        if (itemView != null) {
            itemView.setText(item.getTitle());
            itemView.setSelected(this.selectedIndex == position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    BaseListener<GoodsManagerItemsBean.SubCateGoodsBean> clickListener = SubCategoryAdapter.this.listener;
                    // the listener is only told when another category is picked
                    if (clickListener != null && SubCategoryAdapter.this.selectedIndex != position) {
                        clickListener.onItemClick(position, item);
                    }
                    SubCategoryAdapter.this.selectedIndex = position;
                    // Rebinding every row clears the selected state of the row that was selected
                    // before; without it two rows could show as selected.
                    SubCategoryAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Only the index is reset, so the caller must notify the adapter for rows to redraw. Calling
     * it before loading a new list makes the first row the highlighted one.
     */
    public final void resetSelection() {
        this.selectedIndex = 0;
    }

    /**
     * Sets the flag on every product in every sub-category but does not notify, so any views that
     * show products must be refreshed by the caller.
     */
    public final void selectAll(boolean isSelected) {
        ArrayList<GoodsInfoBean> allProducts = new ArrayList<>();
        for (GoodsManagerItemsBean.SubCateGoodsBean subCate : this.data) {
            ArrayList<GoodsInfoBean> products = subCate.getProduct();
            if (products == null) {
                products = new ArrayList<>();
            }
            CollectionsKt.addAll(allProducts, products);
        }
        for (GoodsInfoBean it : allProducts) {
            it.setSelected(isSelected);
        }
    }

    /**
     * Clears the selected flag of products in each sub-category whose cate_id differs from the
     * selected one's. The ids are compared with null-safe equality, so sub-categories that share
     * the selected id keep their selections. Nothing happens when the index is at or past the end,
     * as with an empty list and index 0.
     */
    public final void deselectOtherCategories() {
        if (this.selectedIndex < this.getItemCount()) {
            GoodsManagerItemsBean.SubCateGoodsBean curSubCate = this.data.get(this.selectedIndex);
            ArrayList<GoodsManagerItemsBean.SubCateGoodsBean> otherCategories = new ArrayList<>();
            for (GoodsManagerItemsBean.SubCateGoodsBean subCate : this.data) {
                if (!Intrinsics.areEqual(subCate.getCate_id(), curSubCate.getCate_id())) {
                    otherCategories.add(subCate);
                }
            }

            ArrayList<GoodsInfoBean> otherProducts = new ArrayList<>();
            for (GoodsManagerItemsBean.SubCateGoodsBean subCate : otherCategories) {
                ArrayList<GoodsInfoBean> products = subCate.getProduct();
                if (products == null) {
                    products = new ArrayList<>();
                }
                CollectionsKt.addAll(otherProducts, products);
            }

            for (GoodsInfoBean it : otherProducts) {
                it.setSelected(false);
            }
        }
    }

    public final List<String> getSelectedProductIds() {
        ArrayList<GoodsInfoBean> allProducts = new ArrayList<>();
        for (GoodsManagerItemsBean.SubCateGoodsBean subCate : this.data) {
            ArrayList<GoodsInfoBean> products = subCate.getProduct();
            if (products == null) {
                products = new ArrayList<>();
            }
            CollectionsKt.addAll(allProducts, products);
        }

        ArrayList<GoodsInfoBean> selectedProducts = new ArrayList<>();
        for (GoodsInfoBean it : allProducts) {
            if (it.isSelected()) {
                selectedProducts.add(it);
            }
        }

        // The initial capacity equals the number of selected products.
        Collection<String> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedProducts, 10));
        for (GoodsInfoBean it : selectedProducts) {
            productIds.add(it.getProduct_id());
        }

        // Ids come out in category order and then product order, and duplicates are kept.
        // Categories A [p1 selected, p2] and B [p3 selected] give [p1, p3].
        return CollectionsKt.toMutableList(productIds);
    }
}

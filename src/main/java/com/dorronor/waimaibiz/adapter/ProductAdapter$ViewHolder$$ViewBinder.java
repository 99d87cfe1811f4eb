/*
 * Binds the name, quantity and price text fields of a ProductAdapter.ViewHolder to views in a
 * product row, and returns an Unbinder that sets them to null. The name field is looked up by the
 * id tv_selected_classify, so the row layout must contain that id. Lookups fail with the quoted
 * field description when a view is missing or of another type.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ProductAdapter$ViewHolder$$ViewBinder<T extends ProductAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ProductHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_selected_classify, "field 'tvProductName'");
        target.tvProductName = (TextView) finder.castView(view, R.id.tv_selected_classify, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'");
        target.tvProductNum = (TextView) finder.castView(view, R.id.tv_product_num, "field 'tvProductNum'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = (TextView) finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        return unbinder;
    }

    protected ProductHolderUnbinder<T> createUnbinder(T target) {
        return new ProductHolderUnbinder<>(target);
    }

    protected static class ProductHolderUnbinder<T extends ProductAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected ProductHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws IllegalStateException when the bindings were already cleared; otherwise it
            // clears the three fields and forgets the holder.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            this.target = null;
        }

        /**
         * Stays in step with bind: each field assigned there is set to null here.
         */
        protected void clearFields(T target) {
            target.tvProductName = null;
            target.tvProductNum = null;
            target.tvProductPrice = null;
        }
    }
}

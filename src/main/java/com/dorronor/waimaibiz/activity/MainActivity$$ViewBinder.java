/*
 * Binds the five bottom-bar layouts of MainActivity to its fields and routes their clicks to its
 * onClick, then undoes that binding once. bind looks up each view by id as a required view, casts
 * it into the activity field, keeps the raw view in the returned unbinder and attaches a
 * debouncing click listener. The unbinder clears every listener and field on its first unbind and
 * throws on any later call, so bind must run first.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {


    /**
     * Overridable factory for the unbinder that bind fills with view references as it goes.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description text is what ButterKnife puts in its error when this id is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.ll_order_manage, "field 'llOrderManage' and method 'onClick'");
        target.llOrderManage = finder.castView(view, R.id.ll_order_manage, "field 'llOrderManage'");
        // The raw view is kept here so unbindViews can clear its listener without going back to
        // the activity field.
        unbinder.llOrderManageView = view;
        // All five listeners forward to the same onClick, which tells the tabs apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order_list, "field 'llOrderList' and method 'onClick'");
        target.llOrderList = finder.castView(view, R.id.ll_order_list, "field 'llOrderList'");
        unbinder.llOrderListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shop_manager, "field 'llShopManager' and method 'onClick'");
        target.llShopManager = finder.castView(view, R.id.ll_shop_manager, "field 'llShopManager'");
        unbinder.llShopManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onClick'");
        target.llMine = finder.castView(view, R.id.ll_mine, "field 'llMine'");
        unbinder.llMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_create_order, "field 'llCreateOrder' and method 'onClick'");
        target.llCreateOrder = finder.castView(view, R.id.ll_create_order, "field 'llCreateOrder'");
        unbinder.llCreateOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Holds the target until unbind; a null target marks bindings as already cleared.
     */
    protected static class ViewUnbinder<T extends MainActivity> implements Unbinder {
        private T target;

        View llOrderManageView;

        View llOrderListView;

        View llShopManagerView;

        View llMineView;

        View llCreateOrderView;


        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Listeners are removed before the fields are nulled, so no click can reach the activity
         * while the fields are being cleared.
         */
        protected void unbindViews(T target) {
            llOrderManageView.setOnClickListener(null);
            target.llOrderManage = null;

            llOrderListView.setOnClickListener(null);
            target.llOrderList = null;

            llShopManagerView.setOnClickListener(null);
            target.llShopManager = null;

            llMineView.setOnClickListener(null);
            target.llMine = null;

            llCreateOrderView.setOnClickListener(null);
            target.llCreateOrder = null;

        }

        @Override
        public final void unbind() {
            // Read into a local first so the null check and the clearing work on the same
            // reference.
            T target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Clearing the target makes any second unbind throw instead of clearing views that may
            // no longer exist.
            this.target = null;
        }
    }
}

/*
 * Wires the product-management screen's views and click handlers from a layout root into the
 * activity's fields, and returns an object that later undoes that wiring. bind looks up each view
 * by resource id, casts it to the field's declared type and assigns it. Views that also take
 * clicks are kept in a ViewUnbinder and given debounced listeners, and all of them forward to the
 * activity's single onClick. unbind on the returned object clears the fields and listeners, and a
 * second unbind call throws, so each binding can be undone once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

/**
 * Generic over T so one binder serves the activity and any subclass of it, since every field is
 * assigned through the T reference.
 */
public class OutDeliverProductManagerActivity$$ViewBinder<T extends OutDeliverProductManagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is found.
        ViewUnbinder unbinder = createUnbinder(target);
        // findRequiredView throws if the id is absent from the hierarchy, putting the quoted
        // description in the message; castView then casts the view to the field's type, TextView
        // here.
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // right_tv is both a field and a click target, so the raw View is kept in a local to be
        // cast, stored in the unbinder and given a listener.
        View view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
        target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
        unbinder.titleRightView = view;
        // Every listener calls the same target.onClick, which tells the sources apart by view id;
        // the debouncing base drops a click that arrives before the previous one has been
        // released, so a fast double tap runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottomOne = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_one, "field 'llBottomOne'"), R.id.ll_bottom_one, "field 'llBottomOne'");
        target.ivSelectBg = finder.castView(finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'"), R.id.iv_select_bg, "field 'ivSelectBg'");
        target.llAllSelect = finder.castView(finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'"), R.id.ll_all_select, "field 'llAllSelect'");
        target.llGroupStatus = finder.castView(finder.findRequiredView(source, R.id.ll_group_status, "field 'llGroupStatus'"), R.id.ll_group_status, "field 'llGroupStatus'");
        target.llBottomTwo = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_two, "field 'llBottomTwo'"), R.id.ll_bottom_two, "field 'llBottomTwo'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.ivSale = finder.castView(finder.findRequiredView(source, R.id.iv_sale, "field 'ivSale'"), R.id.iv_sale, "field 'ivSale'");
        target.classify = finder.castView(finder.findRequiredView(source, R.id.classify, "field 'classify'"), R.id.classify, "field 'classify'");
        target.orderby = finder.castView(finder.findRequiredView(source, R.id.orderby, "field 'orderby'"), R.id.orderby, "field 'orderby'");
        // Declared as a plain View, so no cast is needed; the activity anchors both drop-down
        // popups under it.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.tvShelveStatus = finder.castView(finder.findRequiredView(source, R.id.tv_shelve_status, "field 'tvShelveStatus'"), R.id.tv_shelve_status, "field 'tvShelveStatus'");
        View view1 = finder.findRequiredView(source, R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
        target.rightSecondTv = finder.castView(view1, R.id.right_second_tv, "field 'rightSecondTv'");
        unbinder.rightSecondTvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the ids have no fields, only click handling, so each view is recorded in
        // the unbinder purely so its listener can be removed later.
        View view2 = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.ll_add_product, "method 'onClick'");
        unbinder.addProductView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = finder.findRequiredView(source, R.id.ll_product_manager, "method 'onClick'");
        unbinder.productManagerView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = finder.findRequiredView(source, R.id.ll_sale, "method 'onClick'");
        unbinder.saleView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = finder.findRequiredView(source, R.id.classify_layout, "method 'onClick'");
        unbinder.classifyLayoutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = finder.findRequiredView(source, R.id.orderby_layout, "method 'onClick'");
        unbinder.orderByLayoutView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The caller keeps this object and calls unbind on it to release the views.
        return unbinder;
    }

    /**
     * Factored out so a subclass binder can return its own unbinder subtype.
     */
    protected OutDeliverProductManagerActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
        return new OutDeliverProductManagerActivity$$ViewBinder.ViewUnbinder<T>(target);
    }

    /**
     * Holds the target and every clickable view so unbind can reach them after bind has returned;
     * a null target marks the binding as already undone.
     */
    protected static class ViewUnbinder<T extends OutDeliverProductManagerActivity> implements Unbinder {
        private T target;

        View titleRightView;

        View rightSecondTvView;

        View titleBackView;

        View addProductView;

        View productManagerView;

        View saleView;

        View classifyLayoutView;

        View orderByLayoutView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls every bound field and removes every listener set in bind, so neither the views nor
         * the listeners keep the activity reachable after unbinding.
         */
        protected void unbindViews(T target) {
            target.titleName = null;
            titleRightView.setOnClickListener(null);
            target.titleRight = null;
            target.llBottomOne = null;
            target.ivSelectBg = null;
            target.llAllSelect = null;
            target.llGroupStatus = null;
            target.llBottomTwo = null;
            target.listView = null;
            target.refreshLayout = null;
            target.ivSale = null;
            target.classify = null;
            target.orderby = null;
            target.line = null;
            target.tvShelveStatus = null;
            rightSecondTvView.setOnClickListener(null);
            target.rightSecondTv = null;
            titleBackView.setOnClickListener(null);
            addProductView.setOnClickListener(null);
            productManagerView.setOnClickListener(null);
            saleView.setOnClickListener(null);
            classifyLayoutView.setOnClickListener(null);
            orderByLayoutView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            // Cleared only after unbindViews succeeds, so the check above catches any later call.
            target = null;
        }
    }
}

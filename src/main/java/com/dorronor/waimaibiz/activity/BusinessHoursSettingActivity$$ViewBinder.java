/*
 * Binds the business-hours settings screen to its layout and removes those bindings again. bind
 * looks up each required view by id and stores it in a field of the activity. It also registers a
 * click listener on each of five tappable rows, and every listener forwards to the activity's
 * single onViewClicked method. Those five clickable views are also kept in an unbinder object,
 * which unbind later uses to null the activity's view fields and detach the listeners.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class BusinessHoursSettingActivity$$ViewBinder<T extends BusinessHoursSettingActivity> implements ViewBinder<T> {
    /**
     * Looks up every view in source and assigns it, in order, before returning the unbinder that
     * undoes exactly these assignments. Because each lookup uses findRequiredView, a layout
     * missing any of these ids makes binding fail rather than leave a null field.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BusinessHoursViewUnbinder<T> unbinder = createUnbinder(target);
        // The quoted description names the field being bound, so an error from the lookup or cast
        // says which field failed.
        target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.tvTimeSet = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_time_set, "field 'tvTimeSet'"), R.id.tv_time_set, "field 'tvTimeSet'");
        target.tvDeliveryTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'"), R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        target.tvOrderTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvBook = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_book, "field 'tvBook'"), R.id.tv_book, "field 'tvBook'");
        target.multiStateView = (SimpleMultiStateView) finder.castView(finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'"), R.id.multi_state_view, "field 'multiStateView'");
        // Views that only get a listener are stored in the unbinder and not in the activity.
        // Without this, clearFields would have nothing to detach the listener from.
        unbinder.backView = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. All five rows share
        // onViewClicked, which tells them apart by view id.
        unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.timeSetView = finder.findRequiredView(source, R.id.ll_time_set, "method 'onViewClicked'");
        unbinder.timeSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.deliveryTimeView = finder.findRequiredView(source, R.id.ll_delivery_time, "method 'onViewClicked'");
        unbinder.deliveryTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.orderTimeView = finder.findRequiredView(source, R.id.ll_order_time, "method 'onViewClicked'");
        unbinder.orderTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        unbinder.bookView = finder.findRequiredView(source, R.id.ll_book, "method 'onViewClicked'");
        unbinder.bookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * bind uses whatever this returns, so an override can supply an unbinder that clears more
     * state.
     */
    protected BusinessHoursViewUnbinder<T> createUnbinder(T target) {
        return new BusinessHoursViewUnbinder<T>(target);
    }

    /**
     * Holds the bound activity until unbind runs, plus the five click views whose listeners must
     * be removed then.
     */
    protected static class BusinessHoursViewUnbinder<T extends BusinessHoursSettingActivity> implements Unbinder {
        private T target;

        View backView;

        View timeSetView;

        View deliveryTimeView;

        View orderTimeView;

        View bookView;

        protected BusinessHoursViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls every view field set in bind and clears each listener, so the views stop calling
         * back into the activity.
         */
        protected void clearFields(T target) {
            target.titleName = null;
            target.tvTimeSet = null;
            target.tvDeliveryTime = null;
            target.tvOrderTime = null;
            target.tvBook = null;
            target.multiStateView = null;

            backView.setOnClickListener(null);
            timeSetView.setOnClickListener(null);
            deliveryTimeView.setOnClickListener(null);
            orderTimeView.setOnClickListener(null);
            bookView.setOnClickListener(null);
        }

        /**
         * Final, so the single-use check below cannot be skipped by a subclass.
         */
        @Override public final void unbind() {
            T target = this.target;
            // target is set to null after the first clear, so a second unbind call throws instead
            // of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}

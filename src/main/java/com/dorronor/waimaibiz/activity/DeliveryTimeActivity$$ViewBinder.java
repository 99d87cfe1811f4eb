/*
 * Fills DeliveryTimeActivity's view fields from a view source and sends clicks on three views to
 * its onViewClicked, returning an unbinder that later releases them. bind looks up each required
 * view through the Finder and casts it into the target's field. For the add-time, back and commit
 * views it also stores the view in the unbinder and installs a debouncing click listener. The
 * unbinder holds the activity until unbind, which nulls the fields and removes those three
 * listeners; a second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class DeliveryTimeActivity$$ViewBinder<T extends DeliveryTimeActivity> implements ViewBinder<T> {

    /**
     * Overridable factory, so bind always gets a ViewUnbinder tied to the activity being bound.
     */
    protected ViewUnbinder<T> createUnbinder(T activity) {
        return new ViewUnbinder<T>(activity);
    }

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is created first so each click view can be recorded in it as soon as it is
        // found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;

        target.titleName = finder.castView(finder.findRequiredView(source,
                R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.llAllPeriod = finder.castView(finder.findRequiredView(source,
                R.id.ll_all_period, "field 'llAllPeriod'"), R.id.ll_all_period, "field 'llAllPeriod'");
        target.multiStateView = finder.castView(finder.findRequiredView(source,
                R.id.multi_state_view, "field 'multiStateView'"), R.id.multi_state_view, "field 'multiStateView'");
        // add_time is both a field and a click target, so it is looked up once and the same View
        // is cast, stored and given the listener.
        view = finder.findRequiredView(source, R.id.add_time, "field 'addTime' and method 'onViewClicked'");
        target.addTime = finder.castView(view, R.id.add_time, "field 'addTime'");
        unbinder.addTimeView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tbCustomTime = finder.castView(finder.findRequiredView(source,
                R.id.tb_custom_time, "field 'tbCustomTime'"), R.id.tb_custom_time, "field 'tbCustomTime'");
        target.tvMark = finder.castView(finder.findRequiredView(source, R.id.tv_mark,
                "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");

        // The back view has no field in the activity; only its click is bound and its View kept
        // for clearing.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        unbinder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
        unbinder.commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    /**
     * A non-null activity means the bindings are live; unbind nulls it to mark them cleared.
     */
    protected static class ViewUnbinder<T extends DeliveryTimeActivity> implements Unbinder {
        private T activity;
        View addTimeView;
        View titleBackView;
        View commitView;

        protected ViewUnbinder(T activity) {
            this.activity = activity;
        }

        /**
         * Relies on bind having stored all three click views, since each one has its listener
         * removed here.
         */
        protected void clearViews(T target) {
            target.titleName = null;
            target.llAllPeriod = null;
            target.multiStateView = null;
            addTimeView.setOnClickListener(null);
            target.addTime = null;
            target.tbCustomTime = null;
            target.tvMark = null;
            titleBackView.setOnClickListener(null);
            commitView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T target = this.activity;
            // A second unbind finds the activity already nulled and fails instead of clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            this.activity = null;
        }
    }
}

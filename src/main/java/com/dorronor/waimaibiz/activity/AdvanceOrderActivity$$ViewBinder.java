/*
 * Binds AdvanceOrderActivity's title, tab strip and pager fields to their views, routes
 * back-button clicks to onClick and returns an unbinder that undoes this. bind must run after the
 * layout is set, because every lookup is required. unbind clears the fields, detaches the click
 * listener and can be called only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.mirara.waimaibiz.R;

/**
 * 预订单
 */
public class AdvanceOrderActivity$$ViewBinder<T extends AdvanceOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView throws if the id is missing from the layout; the quoted field name goes
        // into that error message.
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
        target.viewPage = finder.castView(finder.findRequiredView(source, R.id.view_page, "field 'viewPage'"), R.id.view_page, "field 'viewPage'");

        unbinder.backButton = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice in a
        // row.
        unbinder.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });

        return unbinder;
    }

    /**
     * Overridable so that a subclass binder can return an unbinder holding more bindings.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<T>(target);
    }

    protected static class ActivityUnbinder<T extends AdvanceOrderActivity> implements Unbinder {
        private T target;

        View backButton;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target reference doubles as the bound flag: null means the bindings were already
            // cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            target = null;
        }

        protected void clearBindings(T target) {
            target.titleName = null;
            target.tabLayout = null;
            target.viewPage = null;

            backButton.setOnClickListener(null);
        }
    }
}

/*
 * Binds a BackOrderFragment's list, refresh layout and empty-data panel to its fields through
 * ButterKnife's internal API, and forwards clicks on the refresh button to onClick. The refresh
 * button has no field, so the returned unbinder keeps that view only to detach its listener later.
 * Unbinding nulls the three fields and may happen once per bind.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class BackOrderFragment$$ViewBinder<T extends BackOrderFragment> implements ViewBinder<T> {
    /**
     * A subclass of this binder can override this hook to supply a different unbinder subclass.
     */
    protected BackOrderUnbinder<T> createUnbinder(T target) {
        return new BackOrderUnbinder<T>(target);
    }


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        BackOrderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        // This view is looked up only as a click source, and the description names the method so
        // that a missing view reports which binding needed it.
        view = finder.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
        unbinder.btRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected static class BackOrderUnbinder<T extends BackOrderFragment> implements Unbinder {
        private T target;

        View btRefreshView;

        protected BackOrderUnbinder(T target) {
            this.target = target;
        }

        /**
         * The fields are nulled first, and then the listener is removed through the stored view,
         * since the fragment itself holds no reference to the button.
         */
        protected void releaseViews(T target) {
            target.listView = null;
            target.refreshLayout = null;
            target.llNoData = null;

            btRefreshView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws rather than touching
            // released views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
    }
}

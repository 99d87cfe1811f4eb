/*
 * Connects an AdvanceOrderFragment to its inflated layout through ButterKnife's internal binder
 * API. bind looks up four required views in the source and stores them in the fragment's
 * package-visible fields. It also forwards clicks on the refresh button and the empty-data panel
 * to the fragment's onClick. The returned unbinder remembers those two clickable views so it can
 * detach their listeners and null every bound field, and it may be unbound only once per bind.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class AdvanceOrderFragment$$ViewBinder<T extends AdvanceOrderFragment> implements ViewBinder<T> {
    /**
     * A subclass of this binder can override this hook to return its own unbinder subclass.
     */
    protected AdvanceOrderUnbinder<T> createUnbinder(T target) {
        return new AdvanceOrderUnbinder<T>(target);
    }


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AdvanceOrderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout.
        // This view is both a field and a click source, so the unbinder also keeps it.
        view = finder.findRequiredView(source, R.id.bt_refresh, "field 'btRefresh' and method 'onClick'");
        target.btRefresh = finder.castView(view, R.id.bt_refresh, "field 'btRefresh'");
        unbinder.btRefreshView = view;
        // Clicks go through ButterKnife's debouncing listener before reaching target.onClick with
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'onClick'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        unbinder.llNoDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and refresh layout are only assigned to fields and get no listener, so the
        // unbinder keeps no reference to them.
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
        return unbinder;
    }

    protected static class AdvanceOrderUnbinder<T extends AdvanceOrderFragment> implements Unbinder {
        private T target;

        View btRefreshView;
        View llNoDataView;

        protected AdvanceOrderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Listeners are cleared through the unbinder's own view references before the fragment
         * fields are nulled.
         */
        protected void releaseViews(T target) {
            btRefreshView.setOnClickListener(null);
            target.btRefresh = null;

            llNoDataView.setOnClickListener(null);
            target.llNoData = null;

            target.listView = null;
            target.refreshLayout = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The stored target doubles as the bound flag: a second unbind finds it null and
            // throws instead of releasing views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
    }
}

/*
 * Wires a SearchCompletedFragment to its layout. bind looks up the list, the refresh layout, the
 * no-data panel and the refresh button in the source view, and stores the first three in the
 * fragment's fields. It routes debounced refresh-button clicks to onViewClicked. It returns an
 * unbinder that keeps the target and the button, so that unbind can later null those fields and
 * detach the click listener, exactly once.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

public class SearchCompletedFragment$$ViewBinder<T extends SearchCompletedFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        SearchCompletedFragmentUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails when the id is absent, and the description string names the
        // member in that error; castView then converts the found view to the field's type.
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
        target.llNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
        // The button is kept on the unbinder rather than on the fragment, so clearFields can still
        // reach it to remove the listener.
        unbinder.refreshButton = finder.findRequiredView(source, R.id.bt_refresh, "method 'onViewClicked'");
        unbinder.refreshButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }

    protected SearchCompletedFragmentUnbinder<T> createUnbinder(T target) {
        return new SearchCompletedFragmentUnbinder<T>(target);
    }

    protected static class SearchCompletedFragmentUnbinder<T extends SearchCompletedFragment> implements Unbinder {
        private T target;

        View refreshButton;

        protected SearchCompletedFragmentUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T t) {
            t.listView = null;
            t.refreshLayout = null;
            t.llNoData = null;
            refreshButton.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T t = this.target;
            // target is set to null only after clearFields has run, so a second unbind call throws
            // here instead of clearing twice.
            if (t == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(t);
            this.target = null;
        }
    }
}

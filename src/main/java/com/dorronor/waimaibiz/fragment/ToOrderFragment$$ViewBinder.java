/*
 * Connects ToOrderFragment to its inflated layout through ButterKnife. bind finds the list,
 * refresh layout and empty-state views by id and assigns them to the fragment's fields. It then
 * forwards clicks on the refresh button to the fragment's onClick. The FragmentUnbinder it returns
 * holds the target and the button, so unbind can null the fields and remove the listener. unbind
 * succeeds only once per bind.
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

public class ToOrderFragment$$ViewBinder<T extends ToOrderFragment> implements ViewBinder<T> {
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the layout, naming the field in its
    // message, and castView converts the view to the field's type.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
    target.llNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    // Kept on the unbinder, not the fragment, because releaseFields is the only place that needs
    // the button again.
    unbinder.refreshButton = finder.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    unbinder.refreshButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class FragmentUnbinder<T extends ToOrderFragment> implements Unbinder {
    private T target;

    View refreshButton;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFields(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;

      refreshButton.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind again finds target null and throws rather than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}

/*
 * Connects a ReminderFragment to its inflated views. bind looks up each required view in source by
 * id, casts it into the matching target field, and gives the refresh button a debounced listener
 * that forwards clicks to target.onClick. The returned BindingUnbinder keeps the target and that
 * button, so unbind can clear the same fields and detach the listener. It works once, and a second
 * unbind throws.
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

public class ReminderFragment$$ViewBinder<T extends ReminderFragment> implements ViewBinder<T> {
  /**
   * Subclasses of this binder can override this to return their own unbinder, which bind then
   * fills and returns.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these views fails here rather than later on a null field.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    // Kept so releaseFields can remove the listener that is set just below.
    unbinder.refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class BindingUnbinder<T extends ReminderFragment> implements Unbinder {
    private T target;

    View refreshButton;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFields(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;

      refreshButton.setOnClickListener(null);
    }

    @Override public final void unbind() {
      T target = this.target;
      // The target is nulled after release, so this check turns a second unbind into an error
      // instead of a repeat release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}

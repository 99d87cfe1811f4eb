/*
 * Binds ReceiveOrderFragment's views once its layout is inflated: bind looks up four required
 * views, casts them into the fragment's fields, and puts a debounced click listener on the refresh
 * button that forwards to the fragment's onClick. The returned ViewUnbinder keeps the target and
 * the clicked view, and unbind nulls the four fields, removes the listener and drops the target.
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

/**
 * findRequiredView fails when any of these IDs is absent from the inflated layout. Toplayout's ID
 * comes from com.renbevan.mapwrapper.R and the rest from com.mirara.waimaibiz.R.
 */
public class ReceiveOrderFragment$$ViewBinder<T extends ReceiveOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so the click view found below can be stored on it and detached in
    // clearFields.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
    target.llNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    target.Toplayout = finder.castView(finder.findRequiredView(source, com.renbevan.mapwrapper.R.id.layout, "field 'Toplayout'"), com.renbevan.mapwrapper.R.id.layout, "field 'Toplayout'");
    unbinder.clickTarget = finder.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    // DebouncingOnClickListener hands each accepted click to doClick, which passes the view on, so
    // the fragment's own ID check still applies.
    unbinder.clickTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply its own ViewUnbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends ReceiveOrderFragment> implements Unbinder {
    private T target;

    View clickTarget;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: once unbind has nulled it, a second call throws instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;
      target.Toplayout = null;

      // clickTarget is assigned in bind, so clearFields depends on bind having run to completion.
      clickTarget.setOnClickListener(null);
    }
  }
}

/*
 * Binds OrderListFragment's tab layout and view pager into its fields, and attaches debounced
 * click listeners on the order-number and filter views that forward to target.onClick. The
 * unbinder keeps those two views itself, because the target has no fields for them and unbind must
 * remove their listeners. Like every ButterKnife unbinder, it may be unbound only once.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    OrderListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tableLayout, "field 'tableLayout'");
    target.tableLayout = finder.castView(view, R.id.tableLayout, "field 'tableLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "method 'onClick'");
    // Stored on the unbinder, not the target, so that unbindViews can later clear this view's
    // listener.
    unbinder.orderNumView = view;
    // The debouncing listener only passes a click to doClick when no other debounced click has
    // just been handled, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    unbinder.filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected OrderListUnbinder<T> createUnbinder(T target) {
    return new OrderListUnbinder<>(target);
  }

  protected static class OrderListUnbinder<T extends OrderListFragment> implements Unbinder {
    private T target;

    View orderNumView;

    View filterView;

    protected OrderListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tableLayout = null;
      target.viewPager = null;
      // Removing the listeners drops the views' references to the target through the anonymous
      // classes.
      orderNumView.setOnClickListener(null);
      filterView.setOnClickListener(null);
    }
  }
}

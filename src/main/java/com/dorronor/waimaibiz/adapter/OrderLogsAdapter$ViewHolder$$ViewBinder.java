/*
 * Binds and releases the two text views of an OrderLogsAdapter.ViewHolder. bind looks up tv_time
 * and tv_order_time in the source, casts them and stores them in tvTime and tvOrderTime, failing
 * with the quoted field name if one is absent. The returned unbinder's unbind nulls both fields
 * and throws if run a second time.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class OrderLogsAdapter$ViewHolder$$ViewBinder<T extends OrderLogsAdapter.ViewHolder> implements ViewBinder<T> {
  protected OrderLogsViewHolderUnbinder<T> createUnbinder(T target) {
    return new OrderLogsViewHolderUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    OrderLogsViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    return unbinder;
  }

  protected static class OrderLogsViewHolderUnbinder<T extends OrderLogsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected OrderLogsViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clear(target);
      // Cleared after the fields so a later unbind is detected as a repeat.
      target = null;
    }

    protected void clear(T target) {
      target.tvTime = null;
      target.tvOrderTime = null;
    }
  }
}

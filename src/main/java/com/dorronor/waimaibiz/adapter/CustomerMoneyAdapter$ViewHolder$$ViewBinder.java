/*
 * Fills the order-number, order-time and amount text fields of a CustomerMoneyAdapter.ViewHolder
 * from a source view, and returns an unbinder that later sets those same fields to null. bind
 * looks up each view by id through the Finder, casts it to TextView and stores it on the target.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class CustomerMoneyAdapter$ViewHolder$$ViewBinder<T extends CustomerMoneyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CustomerMoneyViewUnbinder<T> unbinder = createUnbinder(target);
    target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return an unbinder that clears additional fields.
   */
  protected CustomerMoneyViewUnbinder<T> createUnbinder(T target) {
    return new CustomerMoneyViewUnbinder<T>(target);
  }

  protected static class CustomerMoneyViewUnbinder<T extends CustomerMoneyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected CustomerMoneyViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind per bind succeeds, because the target is dropped below and a repeat call
      // throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvAmount = null;
    }
  }
}

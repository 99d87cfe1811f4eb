/*
 * Fills the type, time and amount text fields of a MoneyDetailsAdapter.ViewHolder from a source
 * view and returns an unbinder that sets them to null again. bind fetches each view by id through
 * the Finder, casts it to TextView and writes it into the target's field.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class MoneyDetailsAdapter$ViewHolder$$ViewBinder<T extends MoneyDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MoneyDetailsViewUnbinder<T> unbinder = createUnbinder(target);
    target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvMoneyTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money_time, "field 'tvMoneyTime'"), R.id.tv_money_time, "field 'tvMoneyTime'");
    target.tvAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass can hand back an unbinder that does extra clearing in clearViews.
   */
  protected MoneyDetailsViewUnbinder<T> createUnbinder(T target) {
    return new MoneyDetailsViewUnbinder<T>(target);
  }

  protected static class MoneyDetailsViewUnbinder<T extends MoneyDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected MoneyDetailsViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One unbind per bind: the target reference is dropped after clearing, so a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvType = null;
      target.tvMoneyTime = null;
      target.tvAmount = null;
    }
  }
}

/*
 * Fills the three view fields of a CustomerAdapter.ViewHolder from a source view and returns an
 * unbinder that later sets them to null. bind finds each view by resource id through the Finder,
 * casts it to the field's type and assigns it to the target.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;

public class CustomerAdapter$ViewHolder$$ViewBinder<T extends CustomerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups, and createUnbinder is protected so a subclass
    // can supply an unbinder that clears more fields.
    CustomerViewUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field name goes into any error raised for this id.
    target.ivCustomerHead = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_customer_head, "field 'ivCustomerHead'"), R.id.iv_customer_head, "field 'ivCustomerHead'");
    target.tvCustomerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'"), R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvCustomerPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'"), R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    return unbinder;
  }

  protected CustomerViewUnbinder<T> createUnbinder(T target) {
    return new CustomerViewUnbinder<T>(target);
  }

  protected static class CustomerViewUnbinder<T extends CustomerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected CustomerViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first call drops the stored target after
      // clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.ivCustomerHead = null;
      target.tvCustomerName = null;
      target.tvCustomerPhone = null;
    }
  }
}

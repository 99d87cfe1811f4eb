/*
 * Wires a CallPhoneKefuDialog to its layout in the same way as the other call dialog: bind fills
 * the rider, divider, customer-call and cancel fields by id and points clicks on the three buttons
 * at onViewClicked. The unbinder holds the clickable views so unbind can clear their listeners and
 * fields, and a second unbind throws.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class CallPhoneKefuDialog$$ViewBinder<T extends CallPhoneKefuDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CallPhoneKefuUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails fast if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.bt_rider, "field 'btRider' and method 'onViewClicked'");
    target.btRider = finder.castView(view, R.id.bt_rider, "field 'btRider'");
    unbinder.riderView = view;
    // The debouncing listener collapses quick repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View with no click handling, so only the field is set.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.bt_call_customer, "field 'btCallCustomer' and method 'onViewClicked'");
    target.btCallCustomer = finder.castView(view, R.id.bt_call_customer, "field 'btCallCustomer'");
    unbinder.customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onViewClicked'");
    target.btCancle = finder.castView(view, R.id.bt_cancle, "field 'btCancle'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected CallPhoneKefuUnbinder<T> createUnbinder(T target) {
    return new CallPhoneKefuUnbinder<T>(target);
  }

  protected static class CallPhoneKefuUnbinder<T extends CallPhoneKefuDialog> implements Unbinder {
    private T target;

    View riderView;

    View customerView;

    View cancelView;

    protected CallPhoneKefuUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are removed before the fields are nulled, so a queued click cannot reach the
     * released dialog.
     */
    protected void releaseFields(T target) {
      riderView.setOnClickListener(null);
      target.btRider = null;
      target.vDivider = null;
      customerView.setOnClickListener(null);
      target.btCallCustomer = null;
      cancelView.setOnClickListener(null);
      target.btCancle = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}

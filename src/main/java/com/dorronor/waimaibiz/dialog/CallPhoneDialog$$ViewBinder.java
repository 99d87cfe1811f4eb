/*
 * Wires a CallPhoneDialog to its layout: bind fills the rider, divider, customer-call and cancel
 * fields by id. It sends clicks on the three buttons to onViewClicked. The unbinder keeps those
 * three views so unbind can remove their listeners and null the fields, and it throws if unbind
 * runs twice.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class CallPhoneDialog$$ViewBinder<T extends CallPhoneDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CallPhoneUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id throws at once from findRequiredView rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.bt_rider, "field 'btRider' and method 'onViewClicked'");
    target.btRider = finder.castView(view, R.id.bt_rider, "field 'btRider'");
    unbinder.riderView = view;
    // The debouncing listener lets one click through per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider only gets a field and no listener, so the unbinder keeps no view for it.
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

  protected CallPhoneUnbinder<T> createUnbinder(T target) {
    return new CallPhoneUnbinder<T>(target);
  }

  protected static class CallPhoneUnbinder<T extends CallPhoneDialog> implements Unbinder {
    private T target;

    View riderView;

    View customerView;

    View cancelView;

    protected CallPhoneUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each clickable view drops its listener before the matching field is set to null.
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
      // Guards against a second unbind, since target is nulled at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}

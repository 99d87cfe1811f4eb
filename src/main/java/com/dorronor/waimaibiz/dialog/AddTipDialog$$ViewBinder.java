/*
 * Connects an AddTipDialog to its layout: bind looks up the title, message, price, confirm and
 * cancel views by id and stores them in the dialog's fields. It routes confirm and cancel clicks
 * to onViewClicked. The returned unbinder keeps those two clickable views so unbind can clear
 * their listeners and null every field. It refuses a second unbind.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class AddTipDialog$$ViewBinder<T extends AddTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    AddTipUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, so a layout without any of these views fails
    // here and not later on a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // Kept so releaseFields can detach the listener after the dialog's fields are cleared.
    unbinder.confirmView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    return unbinder;
  }

  protected AddTipUnbinder<T> createUnbinder(T target) {
    return new AddTipUnbinder<T>(target);
  }

  protected static class AddTipUnbinder<T extends AddTipDialog> implements Unbinder {
    private T target;

    View confirmView;

    View cancelView;

    protected AddTipUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears listeners before nulling fields, so a pending click cannot reach the dialog's
     * released views.
     */
    protected void releaseFields(T target) {
      target.tvTitle = null;
      target.etMsg = null;
      confirmView.setOnClickListener(null);
      target.tvConfirm = null;
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      target.tvPrice = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after release, so a second unbind throws here instead of touching
      // already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}

/*
 * Connects a SetTipDialog to its views. bind looks up the title, the delivery amount text, the tip
 * input and the two action buttons by id, and writes them into the dialog's fields. Both button
 * clicks go to the single onViewClicked handler, which tells them apart by view id. The unbinder
 * holds the two button views so unbind can detach their listeners before nulling every field.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.biz.httputils.R;

public class SetTipDialog$$ViewBinder<T extends SetTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    SetTipUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The title id comes from the com.biz.httputils R class while the others use
    // com.mirara.waimaibiz R; each must resolve to a view present in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    target.tvDeliveryAmount = finder.castView(view, com.mirara.waimaibiz.R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.et_add_tip, "field 'etAddTip'");
    target.etAddTip = finder.castView(view, com.mirara.waimaibiz.R.id.et_add_tip, "field 'etAddTip'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_negative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = finder.castView(view, com.mirara.waimaibiz.R.id.tv_negative, "field 'tvNegative'");
    unbinder.negativeView = view;
    // Both listeners are debouncing, so a tap arriving right after another is dropped, which keeps
    // a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = finder.castView(view, com.mirara.waimaibiz.R.id.tv_positive, "field 'tvPositive'");
    unbinder.positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected SetTipUnbinder<T> createUnbinder(T target) {
    return new SetTipUnbinder<T>(target);
  }

  protected static class SetTipUnbinder<T extends SetTipDialog> implements Unbinder {
    private T target;

    View negativeView;

    View positiveView;

    protected SetTipUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.title = null;
      target.tvDeliveryAmount = null;
      target.etAddTip = null;

      negativeView.setOnClickListener(null);
      target.tvNegative = null;

      positiveView.setOnClickListener(null);
      target.tvPositive = null;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}

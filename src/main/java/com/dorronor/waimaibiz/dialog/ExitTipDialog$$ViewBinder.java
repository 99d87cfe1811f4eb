/*
 * Binds ExitTipDialog's message text, message container and negative and positive buttons to the
 * layout, and sends taps on both buttons to onClick. The returned Unbinder keeps the two buttons
 * so unbind can detach their listeners and null all four fields. Calling unbind a second time
 * throws.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ExitTipDialog$$ViewBinder<T extends ExitTipDialog> implements ViewBinder<T> {
  protected ExitTipDialog$$ViewBinder.ExitTipDialogUnbinder<T> createUnbinder(T target) {
    return new ExitTipDialogUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ExitTipDialog$$ViewBinder.ExitTipDialogUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tip_message, "field 'tipMessage'");
    target.tipMessage = finder.castView(view, R.id.tip_message, "field 'tipMessage'");
    // The field tipTipMessage is bound from the id ll_tip_message; castView throws if that view
    // does not match the field's type.
    view = finder.findRequiredView(source, R.id.ll_tip_message, "field 'tipTipMessage'");
    target.tipTipMessage = finder.castView(view, R.id.ll_tip_message, "field 'tipTipMessage'");
    view = finder.findRequiredView(source, R.id.tip_negative, "field 'tipNegative' and method 'onClick'");
    target.tipNegative = finder.castView(view, R.id.tip_negative, "field 'tipNegative'");
    viewBinding.negativeView = view;
    // Clicks pass through ButterKnife's debouncer here and then through Utils2.isFastClick in
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_positive, "field 'tipPositive' and method 'onClick'");
    target.tipPositive = finder.castView(view, R.id.tip_positive, "field 'tipPositive'");
    viewBinding.positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected static class ExitTipDialogUnbinder<T extends ExitTipDialog> implements Unbinder {
    private T target;

    View negativeView;

    View positiveView;

    protected ExitTipDialogUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.tipMessage = null;
      target.tipTipMessage = null;
      // The listener is removed through the saved view reference, not the target field, which is
      // nulled just after.
      negativeView.setOnClickListener(null);
      target.tipNegative = null;
      positiveView.setOnClickListener(null);
      target.tipPositive = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind; target is nulled only after unbindViews has finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

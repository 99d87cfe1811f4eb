/*
 * Binds LiveTipDialog's message text, message container and both button views, but attaches a
 * click handler only to the positive button and routes its taps to onClick. The returned Unbinder
 * keeps just that button so it can clear its listener; it also nulls all four fields and throws if
 * unbind is called again.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class LiveTipDialog$$ViewBinder<T extends LiveTipDialog> implements ViewBinder<T> {
  protected LiveTipDialog$$ViewBinder.LiveTipDialogUnbinder<T> createUnbinder(T target) {
    return new LiveTipDialogUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    LiveTipDialog$$ViewBinder.LiveTipDialogUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tip_message, "field 'tipMessage'");
    target.tipMessage = finder.castView(view, R.id.tip_message, "field 'tipMessage'");
    view = finder.findRequiredView(source, R.id.ll_tip_message, "field 'tipTipMessage'");
    target.tipTipMessage = finder.castView(view, R.id.ll_tip_message, "field 'tipTipMessage'");
    // tipNegative is required and bound but gets no listener here, so taps on it do not reach
    // onClick.
    view = finder.findRequiredView(source, R.id.tip_negative, "field 'tipNegative'");
    target.tipNegative = finder.castView(view, R.id.tip_negative, "field 'tipNegative'");
    view = finder.findRequiredView(source, R.id.tip_positive, "field 'tipPositive' and method 'onClick'");
    target.tipPositive = finder.castView(view, R.id.tip_positive, "field 'tipPositive'");
    viewBinding.positiveView = view;
    // Debounced by ButterKnife; onClick then applies Utils2.isFastClick as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected static class LiveTipDialogUnbinder<T extends LiveTipDialog> implements Unbinder {
    private T target;

    View positiveView;

    protected LiveTipDialogUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.tipMessage = null;
      target.tipTipMessage = null;
      target.tipNegative = null;
      // Only the positive view had a listener, so only it needs clearing.
      positiveView.setOnClickListener(null);
      target.tipPositive = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks an Unbinder that has already been used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

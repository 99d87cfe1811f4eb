/*
 * Looks up each view of the coupon-code screen in the given source, stores it in the matching
 * field of a VerificationCodeActivity, and sends clicks on the back button, the right-hand title
 * text and the confirm button to the activity's onViewClicked. bind returns a
 * VerificationCodeViewUnbinder that keeps those three clickable views, so that its unbind can
 * later detach their listeners and null every field. Each unbinder can be unbound only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.VerifyCodeView;
import com.mirara.waimaibiz.R;

public class VerificationCodeActivity$$ViewBinder<T extends VerificationCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be recorded on it as
    // soon as it is found; createUnbinder is protected so a subclass can supply its own unbinder.
    VerificationCodeViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting this field and method text when the id is
    // absent from the layout, so binding stops instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // All three listeners call the same handler, which tells the views apart by id; the debouncing
    // wrapper drops a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    unbinder.tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vcCode = finder.castView(finder.findRequiredView(source, R.id.vc_code, "field 'vcCode'"), R.id.vc_code, "field 'vcCode'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected VerificationCodeViewUnbinder<T> createUnbinder(T target) {
    return new VerificationCodeViewUnbinder<T>(target);
  }

  protected static class VerificationCodeViewUnbinder<T extends VerificationCodeActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvRightTextView;

    View btConfirmView;

    protected VerificationCodeViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared at the end of the first unbind, so any later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Listeners are cleared through the views kept by bind, then each field is nulled; the
     * anonymous listeners capture target, so removing them drops the views' hold on the activity.
     */
    protected void releaseViews(T target) {
      this.ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      this.tvRightTextView.setOnClickListener(null);
      target.tvRightText = null;
      target.vcCode = null;
      this.btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
    }
  }
}

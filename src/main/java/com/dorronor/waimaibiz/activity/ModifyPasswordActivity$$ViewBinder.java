/*
 * Wires ModifyPasswordActivity's views to its fields and sends the back, obtain-code and confirm
 * clicks to its single onClick, then returns an unbinder that undoes this. bind looks up each
 * required view by id and casts it into the activity field. It also records each click-wired view
 * in the unbinder, so unbind can remove that view's listener. unbind clears the same fields and
 * listeners and can run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ModifyPasswordUnbinder unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etVerifyCode = finder.castView(finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
    // The obtain-code view is both a field and a click source, so the view found once is used for
    // the cast and for the listener.
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.obtainCodeView = view;
    // doClick forwards to the activity's onClick, where the view id picks the branch; the
    // debouncing wrapper filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etLoginUserPwd = finder.castView(finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    // title_back and bt_confirm are bound only for clicks, and the activity keeps no field for
    // them, so only the unbinder holds these views.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected ModifyPasswordUnbinder<T> createUnbinder(T target) {
    return new ModifyPasswordUnbinder(target);
  }

  protected static class ModifyPasswordUnbinder<T extends ModifyPasswordActivity> implements Unbinder {
    private T target;

    View backView;

    View obtainCodeView;

    View confirmView;

    protected ModifyPasswordUnbinder(T target) {
      this.target = target;
    }

    /**
     * Relies on all three stored views being non-null, which bind ensures by setting each one
     * before it returns.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.etVerifyCode = null;
      obtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.etLoginUserPwd = null;
      target.tvPhone = null;
      backView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}

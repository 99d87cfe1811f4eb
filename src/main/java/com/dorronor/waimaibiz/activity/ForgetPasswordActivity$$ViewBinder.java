/*
 * Connects ForgetPasswordActivity's phone, verify-code, password and code-button fields to the
 * layout. It routes clicks on the code button, back button and confirm button to the activity's
 * single onClick method. Each view is found by id and cast into its target field; a missing view
 * throws, with the quoted text naming the field. Click sources are also remembered on the
 * unbinder. The unbinder later clears the five fields and the three listeners, and a second unbind
 * call throws IllegalStateException.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  protected ForgetPasswordUnbinder<T> createUnbinder(T target) {
    return new ForgetPasswordUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ForgetPasswordUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etUserPhone = finder.castView(finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'"), R.id.et_user_phone, "field 'etUserPhone'");
    target.etVerifyCode = finder.castView(finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
    // The code button is both a field and a click source, so the same looked-up view is cast into
    // btObtainCode and also kept as obtainCodeView.
    unbinder.obtainCodeView = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(unbinder.obtainCodeView, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.obtainCodeView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginUserPwd = finder.castView(finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm, like the back button, has no target field; the unbinder's reference is the only
    // handle used to detach its listener.
    unbinder.confirmView = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    unbinder.confirmView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class ForgetPasswordUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View obtainCodeView;

    View titleBackView;

    View confirmView;

    protected ForgetPasswordUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      target.etUserPhone = null;
      target.etVerifyCode = null;
      target.btObtainCode = null;
      target.etLoginUserPwd = null;
      obtainCodeView .setOnClickListener(null);
      titleBackView .setOnClickListener(null);
      confirmView .setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // The reference is cleared last, so if unbindViews throws, target stays set and the state
      // check still shows that unbinding did not complete.
      this.target = null;
    }
  }
}

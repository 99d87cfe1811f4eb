/*
 * Binds NewLoginActivity's views. bind finds each required view by id and casts it into the
 * activity's field. Six of them, the password toggle, login button, forget-password and register
 * links, and the protocol and privacy texts, also get debounced click listeners that all call
 * onViewClicked. LoginUnbinder keeps its own reference to those six views, so its unbind can
 * detach their listeners while nulling the matching activity fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    LoginUnbinder<T> unbinder = createUnbinder(target);
    // Plain field bindings like this one throw if the id is absent from the layout; none of the
    // views here is optional.
    target.cetPhone = finder.castView(finder.findRequiredView(source, R.id.cet_phone, "field 'cetPhone'"), R.id.cet_phone, "field 'cetPhone'");
    target.rlPhone = finder.castView(finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'"), R.id.rl_phone, "field 'rlPhone'");
    target.cetPasswd = finder.castView(finder.findRequiredView(source, R.id.cet_passwd, "field 'cetPasswd'"), R.id.cet_passwd, "field 'cetPasswd'");
    // A clickable view is looked up once and used twice: it is stored on the unbinder for its
    // listener and cast into the activity field. The description string names both uses, so an
    // error for a missing id reports both.
    unbinder.expressView = finder.findRequiredView(source, R.id.iv_express, "field 'ivExpress' and method 'onViewClicked'");
    target.ivExpress = finder.castView(unbinder.expressView, R.id.iv_express, "field 'ivExpress'");
    // Debouncing drops rapid repeat clicks; the view is passed through so onViewClicked can switch
    // on its id.
    unbinder.expressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlPasswd = finder.castView(finder.findRequiredView(source, R.id.rl_passwd, "field 'rlPasswd'"), R.id.rl_passwd, "field 'rlPasswd'");
    unbinder.loginButtonView = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(unbinder.loginButtonView, R.id.btn_login, "field 'btnLogin'");
    unbinder.loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.forgetPwdView = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = finder.castView(unbinder.forgetPwdView, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    unbinder.forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.enterView = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(unbinder.enterView, R.id.tv_enter, "field 'tvEnter'");
    unbinder.enterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // cbCheck gets no listener; onViewClicked only reads its checked state when the login button
    // is pressed.
    target.cbCheck = finder.castView(finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'"), R.id.cb_check, "field 'cbCheck'");
    unbinder.protocolView = finder.findRequiredView(source, R.id.p_protocol, "field 'pProtocol' and method 'onViewClicked'");
    target.pProtocol = finder.castView(unbinder.protocolView, R.id.p_protocol, "field 'pProtocol'");
    unbinder.protocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    unbinder.privacyView = finder.findRequiredView(source, R.id.p_yinsi, "field 'pYinsi' and method 'onViewClicked'");
    target.pYinsi = finder.castView(unbinder.privacyView, R.id.p_yinsi, "field 'pYinsi'");
    unbinder.privacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected and non-final, so a subclass binder can override it to return its own unbinder.
   */
  protected LoginUnbinder<T> createUnbinder(T target) {
    return new LoginUnbinder<>(target);
  }

  protected static class LoginUnbinder<T extends NewLoginActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null.
     */
    private T activity;

    View expressView;
    View loginButtonView;
    View forgetPwdView;
    View enterView;
    View protocolView;
    View privacyView;

    protected LoginUnbinder(T target) {
      this.activity = target;
    }

    /**
     * For each clickable view, the listener is cleared through the unbinder's reference before the
     * activity field is nulled. The unbinder's own view references are left set.
     */
    protected void unbindViews(T target) {
      target.cetPhone = null;
      target.rlPhone = null;
      target.cetPasswd = null;
      expressView.setOnClickListener(null);
      target.ivExpress = null;
      target.rlPasswd = null;
      loginButtonView.setOnClickListener(null);
      target.btnLogin = null;
      forgetPwdView.setOnClickListener(null);
      target.tvForgetPwd = null;
      enterView.setOnClickListener(null);
      target.tvEnter = null;
      target.cbCheck = null;
      protocolView.setOnClickListener(null);
      target.pProtocol = null;
      privacyView.setOnClickListener(null);
      target.pYinsi = null;
    }

    @Override
    public final void unbind() {
      T target = this.activity;
      // A second call finds null and throws, so each unbinder unbinds exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.activity = null;
    }
  }
}

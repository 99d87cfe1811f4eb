/*
 * Connects a RegisterActivity to its inflated layout. bind looks up each view by id and casts it
 * to the type of the matching field on the activity. For clickable views it also installs a
 * listener that forwards to the activity's single onClick method. The five clickable views are
 * kept in the InnerUnbinder that bind returns, and calling its unbind later clears the activity's
 * view fields and removes those listeners. bind must run after the layout is set, because every
 * lookup is a required one.
 */
package com.mirara.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is bound;
    // unbind needs these references because title_back and ll_register have no field on the
    // activity to reach them through.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(
        finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, 
        "field 'titleName'");
    target.etMobile = finder.castView(
        finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, 
        "field 'etMobile'");
    target.etVerifyCode = finder.castView(
        finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, 
        "field 'etVerifyCode'");
    target.etPassword = finder.castView(
        finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, 
        "field 'etPassword'");
    // The description names both the field and the method, so a failed lookup reports everything
    // that depended on this view.
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.btObtainCodeView = view;
    // DebouncingOnClickListener lets one click through and then ignores further clicks until it
    // re-arms on a later main-thread pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRegister = finder.castView(
        finder.findRequiredView(source, R.id.iv_register, "field 'ivRegister'"), R.id.iv_register, 
        "field 'ivRegister'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    unbinder.tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back and ll_register are bound only for clicks: the view is kept on the unbinder but
    // is not assigned to any activity field.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    unbinder.llRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View btObtainCodeView;

    View tvProtocolView;

    View btCommitView;

    View titleBackView;

    View llRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the views again; target is cleared
      // only after unbind(target) has finished.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.etMobile = null;
      target.etVerifyCode = null;
      target.etPassword = null;
      btObtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.ivRegister = null;
      tvProtocolView.setOnClickListener(null);
      target.tvProtocol = null;
      btCommitView.setOnClickListener(null);
      target.btCommit = null;
      titleBackView.setOnClickListener(null);
      llRegisterView.setOnClickListener(null);
    }
  }
}

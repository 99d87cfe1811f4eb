/*
 * Butter Knife view binder for RegisterActivity. bind looks up each required view in source by its
 * id, casts it into the matching activity field, and attaches debouncing click listeners that all
 * forward to target.onClick. Every view that gets a listener is also recorded on a
 * RegisterUnbinder, so unbind can later detach the listeners and null the fields. The returned
 * unbinder is single-use: it drops its target after the first unbind, and a second call throws.
 */
package com.dorronor.waimaibiz.activity;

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

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as its listener is attached.
    RegisterUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field so that a missing or wrongly typed view can be
    // identified in the lookup failure.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etMobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
    target.etVerifyCode = finder.castView(finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
    target.etPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    // The same local is reused for each clickable view, because one View is both cast into a field
    // and kept on the unbinder for later listener removal.
    View view;
    view = finder.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
    target.btObtainCode = finder.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'");
    unbinder.obtainCodeView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to the activity's
    // single onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRegister = finder.castView(finder.findRequiredView(source, R.id.iv_register, "field 'ivRegister'"), R.id.iv_register, "field 'ivRegister'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    unbinder.protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back and ll_register only have a click handler and no field, so their views are stored
    // on the unbinder alone.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register, "method 'onClick'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected RegisterUnbinder<T> createUnbinder(T target) {
    return new RegisterUnbinder<T>(target);
  }

  /**
   * This class keeps only the five views that carry listeners; views bound without a listener need
   * no reference here, because their fields are simply nulled through the target.
   */
  protected static class RegisterUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View obtainCodeView;

    View protocolView;

    View commitView;

    View backView;

    View registerView;

    protected RegisterUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each listener set in bind is removed here, and each field is nulled; any clickable view
     * added to bind needs a matching line.
     */
    protected void unbindViews(T target) {
      target.titleName = null;
      target.etMobile = null;
      target.etVerifyCode = null;
      target.etPassword = null;
      obtainCodeView.setOnClickListener(null);
      target.btObtainCode = null;
      target.ivRegister = null;
      protocolView.setOnClickListener(null);
      target.tvProtocol = null;
      commitView.setOnClickListener(null);
      target.btCommit = null;
      backView.setOnClickListener(null);
      registerView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // This guard makes a second unbind fail loudly instead of touching fields that were already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the reference releases the activity and arms the guard above for repeat calls.
      this.target = null;
    }
  }
}

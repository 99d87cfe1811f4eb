/*
 * Binds a ShopingActivity's title, phone label and password field, and sends clicks on its back
 * and login views to its onClick. bind finds each required view by id in source, casts three of
 * them into the target's fields, attaches debounced listeners to two, and returns a
 * ShopingUnbinder holding those two. That unbinder's unbind nulls the fields and removes the
 * listeners once, and throws if it is called again.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

public class ShopingActivity$$ViewBinder<T extends ShopingActivity> implements ViewBinder<T> {
  protected ShopingUnbinder<T> createUnbinder(T target) {
    return new ShopingUnbinder<>(target);
  }

  /**
   * Each findRequiredView throws with the given description when the id is missing from source, so
   * a layout without these ids fails during binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ShopingUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvLoginPhone = finder.castView(finder.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone'"), R.id.tv_login_phone, "field 'tvLoginPhone'");
    target.etLoginUserPwd = finder.castView(finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    // The back and login views have no fields on the activity, so only the unbinder keeps them for
    // removing the listeners later.
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.loginButtonView = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    unbinder.loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target until unbind and the two views that received listeners.
   */
  protected static class ShopingUnbinder<T extends ShopingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View loginButtonView;

    protected ShopingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      target.tvLoginPhone = null;
      target.etLoginUserPwd = null;
      titleBackView.setOnClickListener(null);
      loginButtonView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind target is null, so a second call throws instead of clearing the
      // views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}

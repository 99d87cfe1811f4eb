/*
 * Connects LoginActivity's two text inputs, its login button and its two text links to the
 * inflated layout, and later releases them. bind finds each required view by ID and casts it into
 * the target's field. For the three clickable views it also stores the view on the unbinder and
 * sets a debouncing listener that calls the target's onClick(View). unbind is allowed once; it
 * nulls those fields and removes the three listeners.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

public class LoginActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.LoginActivity> implements ViewBinder<T> {

    /**
     * Called before any lookup, so each clickable view can be stored on the unbinder as it is
     * found.
     */
    protected LoginViewUnbinder<T> createUnbinder(T target) {
        return new LoginViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        LoginViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description names the field in the error ButterKnife raises if the ID is absent or
        // the view is not a ClearEditText.
        target.etLoginUserName = (ClearEditText) finder.castView(finder.findRequiredView(source, R.id.et_login_user_name, "field 'etLoginUserName'"), R.id.et_login_user_name, "field 'etLoginUserName'");
        target.etLoginUserPwd = (ClearEditText) finder.castView(finder.findRequiredView(source, R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = (Button) finder.castView(view, R.id.bt_login, "field 'btLogin'");
        // Stored because releaseViews detaches the listener through this reference, not through
        // the field.
        unbinder.loginView = view;
        // After debouncing, every click goes to the same onClick, which switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
        target.tvShop = (TextView) finder.castView(view, R.id.tv_shop, "field 'tvShop'");
        unbinder.shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        unbinder.forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * One-shot unbinder for a single bind; it keeps the target until unbind and the three
     * clickable views for listener removal.
     */
    protected static class LoginViewUnbinder<T extends com.dorronor.waimaibiz.activity.LoginActivity> implements Unbinder {
        private T target;
        View loginView,shopView,forgetPasswordView;

        protected LoginViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Relies on bind having stored all three views, since each is dereferenced without a null
         * check.
         */
        protected void releaseViews(T target) {
            target.etLoginUserName = null;
            target.etLoginUserPwd = null;
            loginView.setOnClickListener(null);

            target.btLogin = null;
            shopView.setOnClickListener(null);

            target.tvShop = null;
            forgetPasswordView.setOnClickListener(null);

            target.tvForgetPassword = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // target is nulled after the first unbind, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
    }

}

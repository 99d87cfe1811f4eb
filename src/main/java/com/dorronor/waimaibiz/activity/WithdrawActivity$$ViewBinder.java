/*
 * Binds WithdrawActivity's views for ButterKnife. bind looks up each required view by id, casts it
 * into the matching field of the target, and gives the back, set-account and confirm views
 * debounced listeners that all call target.onClick. The returned unbinder keeps those three views
 * so that unbind can null the fields and detach the listeners. It can run once; a second call
 * throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is bound.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the third argument names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_account_info, "field 'tvAccountInfo'");
    target.tvAccountInfo = finder.castView(view, R.id.tv_account_info, "field 'tvAccountInfo'");
    view = finder.findRequiredView(source, R.id.et_draw_money, "field 'etDrawMoney'");
    target.etDrawMoney = finder.castView(view, R.id.et_draw_money, "field 'etDrawMoney'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_precent, "field 'tvWithdrawPrecent'");
    target.tvWithdrawPrecent = finder.castView(view, R.id.tv_withdraw_precent, "field 'tvWithdrawPrecent'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_set_account, "method 'onClick'");
    unbinder.setAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder type.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends WithdrawActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so that clearFields can remove their listeners.
     */
    View titleBackView;
    View setAccountView;
    View confirmView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must match bind field for field, because a view field left out here keeps its reference
     * after unbind.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.tvDesc = null;
      target.tvBankName = null;
      target.tvAccountInfo = null;
      target.etDrawMoney = null;
      target.tvWithdrawPrecent = null;
      target.etPassword = null;
      target.multiStateView = null;

      titleBackView.setOnClickListener(null);
      setAccountView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}

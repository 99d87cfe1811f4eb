/*
 * Connects ShopBasicInfoActivity's annotated fields and its click handler to the views of a
 * layout. bind looks up each required view by resource id through the Finder and casts it into the
 * matching field of the target. For the seven clickable ids, it installs a debouncing listener
 * that forwards to target.onClick. It returns a ViewUnbinder holding those clickable views; the
 * first unbind call nulls the fields and detaches the listeners, and a later call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;

/**
 * The bound T extends ShopBasicInfoActivity, so a subclass of that activity can be bound by this
 * same class.
 */
public class ShopBasicInfoActivity$$ViewBinder<T extends ShopBasicInfoActivity> implements ViewBinder<T> {

  /**
   * Protected factory, so a subclass binder can return its own ViewUnbinder subclass; bind records
   * the clickable views on whatever object this returns.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * findRequiredView throws if an id is absent from source, and the description string names the
   * field or method in that error. The one local view is reused for every lookup, so each
   * clickable view must be stored in the unbinder right after its lookup, before the next
   * assignment overwrites it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_shop_tag, "field 'ivShopTag'");
    target.ivShopTag = finder.castView(view, R.id.iv_shop_tag, "field 'ivShopTag'");
    view = finder.findRequiredView(source, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    target.tvServiceMobile = finder.castView(view, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_cate, "field 'tvSystemName'");
    target.tvSystemName = finder.castView(view, R.id.tv_shop_cate, "field 'tvSystemName'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.et_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.et_declare, "field 'etDeclare'");
    target.etDeclare = finder.castView(view, R.id.et_declare, "field 'etDeclare'");
    view = finder.findRequiredView(source, R.id.tb_ziti, "field 'tbZiti'");
    target.tbZiti = finder.castView(view, R.id.tb_ziti, "field 'tbZiti'");
    view = finder.findRequiredView(source, R.id.tb_zero_ziti, "field 'tbZeroZiti'");
    target.tbZeroZiti = finder.castView(view, R.id.tb_zero_ziti, "field 'tbZeroZiti'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    // ll_order_time is both a field and a click target, so one lookup feeds the field, the
    // unbinder slot and the listener, and its description names both uses.
    view = finder.findRequiredView(source, R.id.ll_order_time, "field 'llOrderTime' and method 'onClick'");
    target.llOrderTime = finder.castView(view, R.id.ll_order_time, "field 'llOrderTime'");
    unbinder.viewOrderTime = view;
    // The debouncing base class drops clicks that arrive before the previous click's frame has
    // finished, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bt_commit has no field on the target; only this listener and the unbinder slot refer to it.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay_type, "method 'onClick'");
    unbinder.viewPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_time, "method 'onClick'");
    unbinder.viewSendTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modify_password, "method 'onClick'");
    unbinder.viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_remove, "method 'onClick'");
    unbinder.viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Keeps the target and the seven clickable views so that unbind can clear them later; a null
   * target marks bindings that are already cleared.
   */
  protected static class ViewUnbinder<T extends ShopBasicInfoActivity> implements Unbinder {
    private T target;

    View viewOrderTime;

    View viewCommit;

    View viewBack;

    View viewPayType;

    View viewSendTime;

    View viewModifyPassword;

    View viewRemove;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls all thirteen bound fields, then removes each listener, because every listener captures
     * the target and would otherwise keep the activity reachable from its views. Protected, so a
     * subclass can clear extra bindings.
     */
    protected void unbindViews(T target) {
      target.titleName = null;
      target.tvShopName = null;
      target.ivShopTag = null;
      target.tvServiceMobile = null;
      target.tvSystemName = null;
      target.tvShopAddress = null;
      target.tvPayType = null;
      target.tvSendTime = null;
      target.etDeclare = null;
      target.tbZiti = null;
      target.tbZeroZiti = null;
      target.tvOrderTime = null;
      target.llOrderTime = null;

      viewOrderTime.setOnClickListener(null);
      viewCommit.setOnClickListener(null);
      viewBack.setOnClickListener(null);
      viewPayType.setOnClickListener(null);
      viewSendTime.setOnClickListener(null);
      viewModifyPassword.setOnClickListener(null);
      viewRemove.setOnClickListener(null);
    }

    /**
     * Final, so the null guard always runs: the first call clears and nulls target, and a second
     * call hits the IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}

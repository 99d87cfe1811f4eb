/*
 * Fills every view field of an OrderReminderAdapter.ViewHolder from a view hierarchy, and later
 * clears them again. bind makes the Unbinder first. It then looks up each of the thirty ids
 * through the Finder, casts each view to its field's type and stores it on the target, and returns
 * that Unbinder. Calling unbind on the returned Unbinder nulls the same thirty fields and drops
 * the Unbinder's reference to the target, so it can be called once only. bind and clearViews must
 * stay in step field for field, since nothing else ties them together.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class OrderReminderAdapter$ViewHolder$$ViewBinder<T extends OrderReminderAdapter.ViewHolder>
      implements ViewBinder<T> {
  /**
   * Each id takes two calls: findRequiredView fails binding as soon as the layout lacks the id,
   * and castView checks that the found view matches the field's declared type. The quoted field
   * name is used only in the failure message, so a wrong name there misleads the error text but
   * not the binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup and keeps the same target, so the fields it clears
    // later are exactly the ones assigned below.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvUserStatus = finder.<TextView>castView(view, R.id.tv_userStatus, "field 'tvUserStatus'");
    view = finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    target.tvLabelNewUser = finder.<TextView>castView(view, R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.<TextView>castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.<TextView>castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.<TextView>castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.<TextView>castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.<TextView>castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'");
    target.llProduct = finder.<LinearLayout>castView(view, R.id.ll_product, "field 'llProduct'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.<TextView>castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
    target.tvReceive = finder.<TextView>castView(view, R.id.tv_receive, "field 'tvReceive'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.<TextView>castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.<TextView>castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.<TextView>castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.<TextView>castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.<TextView>castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.<LinearLayout>castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'");
    target.tvSendAmount = finder.<TextView>castView(view, R.id.tv_send_amount, "field 'tvSendAmount'");
    view = finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'");
    target.llSendAmount = finder.<LinearLayout>castView(view, R.id.ll_send_amount, "field 'llSendAmount'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.<ImageView>castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'");
    target.ivAddress = finder.<ImageView>castView(view, R.id.iv_address, "field 'ivAddress'");
    view = finder.findRequiredView(source, R.id.ll_extend, "field 'llExtend'");
    target.llExtend = finder.<LinearLayout>castView(view, R.id.ll_extend, "field 'llExtend'");
    view = finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'");
    target.llProductInfo = finder.<LinearLayout>castView(view, R.id.ll_product_info, "field 'llProductInfo'");
    // The message quotes the field name iv_extend as it stands, unlike the camel-case names of the
    // other fields.
    view = finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'");
    target.iv_extend = finder.<ImageView>castView(view, R.id.iv_extend, "field 'iv_extend'");
    view = finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'");
    target.tvExtendStatus = finder.<TextView>castView(view, R.id.tv_extend_status, "field 'tvExtendStatus'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.<TextView>castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.tvOrderStatusLabel = finder.<TextView>castView(view, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    view = finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'");
    target.tvDayNum = finder.<TextView>castView(view, R.id.tv_day_num, "field 'tvDayNum'");
    // The id iv_huodao is stored in the field ivDaiShou; the message names the field, not the id,
    // so a failure here reports ivDaiShou.
    view = finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'");
    target.ivDaiShou = finder.<ImageView>castView(view, R.id.iv_huodao, "field 'ivDaiShou'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'");
    target.tvOrderTimes = finder.<TextView>castView(view, R.id.tv_order_times, "field 'tvOrderTimes'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = finder.<LinearLayout>castView(view, R.id.ll_youhui, "field 'llYouhui'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return an unbinder that clears more; bind returns whatever this
   * yields.
   */
  protected OrderReminderAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
    return new OrderReminderAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<>(target);
  }

  /**
   * Keeps the bound holder only until unbind, so that afterwards the holder no longer refers to
   * the row's views.
   */
  protected static class ViewHolderUnbinder<T extends OrderReminderAdapter.ViewHolder>
      implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final, so overriding clearViews is the only way to change what gets cleared. A
     * second call finds target already null and throws IllegalStateException instead of clearing
     * twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    /**
     * Must name the same fields that bind assigns; a field set in bind but left out here would
     * keep its view after unbind.
     */
    protected void clearViews(T target) {
      target.tvUserStatus = null;
      target.tvLabelNewUser = null;
      target.tvContact = null;
      target.tvMobile = null;
      target.tvAddr = null;
      target.tvDistance = null;
      target.tvSendTime = null;
      target.llProduct = null;
      target.tvCancel = null;
      target.tvReceive = null;
      target.tvIncome = null;
      target.tvOrderNum = null;
      target.tvOrderTime = null;
      target.tvNote = null;
      target.tvPackagePrice = null;
      target.llPackagePrice = null;
      target.tvSendAmount = null;
      target.llSendAmount = null;
      target.ivCall = null;
      target.ivAddress = null;
      target.llExtend = null;
      target.llProductInfo = null;
      target.iv_extend = null;
      target.tvExtendStatus = null;
      target.tvPayType = null;
      target.tvOrderStatusLabel = null;
      target.tvDayNum = null;
      target.ivDaiShou = null;
      target.tvOrderTimes = null;
      target.llYouhui = null;
    }
  }
}

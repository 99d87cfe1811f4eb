/*
 * Connects an OrderAdapter.WaiMaiViewHolder to the views of an order row, and later detaches it.
 * bind looks up each of 36 view ids in the given source through the Finder. It casts each found
 * view to the type of the matching holder field and stores it there, then returns an unbinder that
 * keeps the holder. Calling unbind on that unbinder nulls the same 36 fields and drops its own
 * reference, so bind must come first and unbind may run only once per bind.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

/**
 * T may be any subtype of WaiMaiViewHolder, so one binder serves subclasses that inherit these
 * fields. The binder has no fields of its own, so a single instance can bind any number of
 * holders.
 */
public class OrderAdapter$WaiMaiViewHolder$$ViewBinder<T extends OrderAdapter.WaiMaiViewHolder> implements ViewBinder<T> {
  /**
   * Protected hook so a subclass can return its own unbinder type, for example one whose clear
   * also nulls extra fields. bind uses whatever this returns.
   */
  protected WaiMaiViewHolderUnbinder<T> createUnbinder(T target) {
    return new WaiMaiViewHolderUnbinder<T>(target);
  }

  /**
   * source is the object the Finder searches for each id. Every lookup goes through
   * findRequiredView, so a missing id raises an exception carrying the quoted field description
   * instead of leaving the field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. If a lookup fails part-way, the fields already set
    // stay assigned and no unbinder reaches the caller, so nothing will clear them.
    WaiMaiViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // Every assignment below takes the same two steps. findRequiredView returns the view with that
    // id or fails, then castView converts it to the declared field type, failing with the same
    // description if the view is of another class, such as a TextView found for an ImageView
    // field.
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvDeliveryTime = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'"), R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvDeliveryStatus = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'"), R.id.tv_delivery_status, "field 'tvDeliveryStatus'");
    target.tvReplyText = finder.castView(finder.findRequiredView(source, R.id.tv_reply_text, "field 'tvReplyText'"), R.id.tv_reply_text, "field 'tvReplyText'");
    target.llCui = finder.castView(finder.findRequiredView(source, R.id.ll_cui, "field 'llCui'"), R.id.ll_cui, "field 'llCui'");
    target.tvRefundTip = finder.castView(finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip'"), R.id.tv_refund_tip, "field 'tvRefundTip'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.clRefund = finder.castView(finder.findRequiredView(source, R.id.cl_refund, "field 'clRefund'"), R.id.cl_refund, "field 'clRefund'");
    target.ivCall = finder.castView(finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
    target.ivLocation = finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
    target.tvCustomerName = finder.castView(finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'"), R.id.tv_customer_name, "field 'tvCustomerName'");
    target.tvNewCustomerLabel = finder.castView(finder.findRequiredView(source, R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'"), R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'");
    target.ivOrderType = finder.castView(finder.findRequiredView(source, R.id.iv_order_type, "field 'ivOrderType'"), R.id.iv_order_type, "field 'ivOrderType'");
    target.tvOrderTimes = finder.castView(finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'"), R.id.tv_order_times, "field 'tvOrderTimes'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.ivHuodao = finder.castView(finder.findRequiredView(source, R.id.iv_huodao, "field 'ivHuodao'"), R.id.iv_huodao, "field 'ivHuodao'");
    target.tvGoodsCount = finder.castView(finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'"), R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvExpand = finder.castView(finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'"), R.id.tv_expand, "field 'tvExpand'");
    target.llGoodsContainer = finder.castView(finder.findRequiredView(source, R.id.ll_goods_container, "field 'llGoodsContainer'"), R.id.ll_goods_container, "field 'llGoodsContainer'");
    target.tvPackagePrice = finder.castView(finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvDeliveryPrice = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'"), R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
    target.rlDeliveryPrice = finder.castView(finder.findRequiredView(source, R.id.rl_delivery_price, "field 'rlDeliveryPrice'"), R.id.rl_delivery_price, "field 'rlDeliveryPrice'");
    target.llGoodsInfoContainer = finder.castView(finder.findRequiredView(source, R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'"), R.id.ll_goods_info_container, "field 'llGoodsInfoContainer'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tag1 = finder.castView(finder.findRequiredView(source, R.id.tag1, "field 'tag1'"), R.id.tag1, "field 'tag1'");
    target.ivExpectIncome = finder.castView(finder.findRequiredView(source, R.id.iv_expect_income, "field 'ivExpectIncome'"), R.id.iv_expect_income, "field 'ivExpectIncome'");
    target.tvMark = finder.castView(finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
    target.llBtnContainer = finder.castView(finder.findRequiredView(source, R.id.ll_btn_container, "field 'llBtnContainer'"), R.id.ll_btn_container, "field 'llBtnContainer'");
    target.clGoodsInfo = finder.castView(finder.findRequiredView(source, R.id.cl_goods_info, "field 'clGoodsInfo'"), R.id.cl_goods_info, "field 'clGoodsInfo'");
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.llOrderInfo = finder.castView(finder.findRequiredView(source, R.id.ll_order_info, "field 'llOrderInfo'"), R.id.ll_order_info, "field 'llOrderInfo'");
    target.llDiscountContainer = finder.castView(finder.findRequiredView(source, R.id.ll_discount_container, "field 'llDiscountContainer'"), R.id.ll_discount_container, "field 'llDiscountContainer'");
    target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
    target.tvReceive = finder.castView(finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
    // Returned so the caller can release every view reference later; all 36 holder fields are
    // already set at this point.
    return unbinder;
  }

  /**
   * Keeps the bound holder until unbind. Its T matches the binder's T, so clear can reach the same
   * fields that bind assigned.
   */
  protected static class WaiMaiViewHolderUnbinder<T extends OrderAdapter.WaiMaiViewHolder> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    protected WaiMaiViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws rather than doing nothing, so each bind pairs
      // with exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clear(target);
      // Dropped after clear so the unbinder no longer keeps the holder, and through it the views,
      // reachable.
      target = null;
    }

    /**
     * Nulls the same 36 fields that bind assigned, in the same order. It is protected so a
     * subclass unbinder can extend it. Any field added to bind needs a matching line here, or its
     * view stays referenced after unbind.
     */
    protected void clear(T target) {
      target.tvOrderNum = null;
      target.tvDeliveryTime = null;
      target.tvDeliveryStatus = null;
      target.tvReplyText = null;
      target.llCui = null;
      target.tvRefundTip = null;
      target.tvTime = null;
      target.clRefund = null;
      target.ivCall = null;
      target.ivLocation = null;
      target.tvCustomerName = null;
      target.tvNewCustomerLabel = null;
      target.ivOrderType = null;
      target.tvOrderTimes = null;
      target.tvAddress = null;
      target.ivHuodao = null;
      target.tvGoodsCount = null;
      target.tvExpand = null;
      target.llGoodsContainer = null;
      target.tvPackagePrice = null;
      target.tvDeliveryPrice = null;
      target.rlDeliveryPrice = null;
      target.llGoodsInfoContainer = null;
      target.tvPrice = null;
      target.tag1 = null;
      target.ivExpectIncome = null;
      target.tvMark = null;
      target.llBtnContainer = null;
      target.clGoodsInfo = null;
      target.tvOrderId = null;
      target.tvOrderTime = null;
      target.tvPayType = null;
      target.llOrderInfo = null;
      target.llDiscountContainer = null;
      target.tvCancel = null;
      target.tvReceive = null;
    }
  }
}

/*
 * Wires every view field of the advance-order row holder to the view with the matching id inside a
 * row, and later releases those references. bind looks up each id in the source through
 * ButterKnife's Finder, casts it to the field's type and stores it on the holder. It then returns
 * a ViewBinderReleaser that remembers the same holder. Calling unbind on that releaser nulls the
 * fields and forgets the holder, so it works once per bind and a second call throws.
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

/**
 * T lets the same binder serve the holder class or a subclass of it. The field names written here
 * must match the holder's declared fields exactly, so renaming a holder field means renaming it in
 * both bind and clearFields.
 */
public class AdvanceOrderAdapter$ViewHolder$$ViewBinder<T extends com.dorronor.waimaibiz.adapter.AdvanceOrderAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Factory for the object that bind returns; a subclass can override it to supply a releaser that
   * also clears extra fields, since clearFields is protected.
   */
  protected ViewBinderReleaser<T> createUnbinder(T target) {
    return new ViewBinderReleaser<T>(target);
  }

  /**
   * Looks up 33 views and assigns each to the holder, reusing the single local view as scratch for
   * every lookup. If any lookup or cast throws part-way, the fields assigned before it stay set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, final Object source) {
    ViewBinderReleaser<T> viewBinder = createUnbinder(target);
    View view;
    // The quoted text names the holder field; the Finder uses it to describe the field in the
    // error it raises when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    // castView infers its cast target from the field being assigned, so the same call yields a
    // TextView here and a LinearLayout for llProduct.
    target.tvLabelNewUser = finder.castView(view, R.id.tv_label_newuser, "field 'tvLabelNewUser'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'");
    target.llProduct = finder.castView(view, R.id.ll_product, "field 'llProduct'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
    target.tvReceive = finder.castView(view, R.id.tv_receive, "field 'tvReceive'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
    target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
    target.tvPackagePrice = finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
    view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
    target.llPackagePrice = finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
    view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'");
    target.tvSendAmount = finder.castView(view, R.id.tv_send_amount, "field 'tvSendAmount'");
    view = finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'");
    target.llSendAmount = finder.castView(view, R.id.ll_send_amount, "field 'llSendAmount'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'");
    target.ivAddress = finder.castView(view, R.id.iv_address, "field 'ivAddress'");
    view = finder.findRequiredView(source, R.id.ll_extend, "field 'llExtend'");
    target.llExtend = finder.castView(view, R.id.ll_extend, "field 'llExtend'");
    view = finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'");
    target.llProductInfo = finder.castView(view, R.id.ll_product_info, "field 'llProductInfo'");
    // The field keeps its snake_case name iv_extend, so the quoted name and the assignment must
    // use that exact spelling.
    view = finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'");
    target.iv_extend = finder.castView(view, R.id.iv_extend, "field 'iv_extend'");
    view = finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'");
    target.tvExtendStatus = finder.castView(view, R.id.tv_extend_status, "field 'tvExtendStatus'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    target.tvOrderStatusLabel = finder.castView(view, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
    view = finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'");
    target.tvUserStatus = finder.castView(view, R.id.tv_userStatus, "field 'tvUserStatus'");
    // The id is ll_allStatus but the field is ll_AllStatus; the two differ in case and must not be
    // swapped.
    view = finder.findRequiredView(source, R.id.ll_allStatus, "field 'll_AllStatus'");
    target.ll_AllStatus = finder.castView(view, R.id.ll_allStatus, "field 'll_AllStatus'");
    // The field name and the view id differ here: ivDaiShou is filled from R.id.iv_huodao, so
    // searching by either name alone misses the other.
    view = finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'");
    target.ivDaiShou = finder.castView(view, R.id.iv_huodao, "field 'ivDaiShou'");
    view = finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'");
    target.tvDayNum = finder.castView(view, R.id.tv_day_num, "field 'tvDayNum'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'");
    target.tvOrderTimes = finder.castView(view, R.id.tv_order_times, "field 'tvOrderTimes'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
    // The returned releaser is the only handle that can clear these fields; dropping it leaves
    // them set for as long as the holder lives.
    return viewBinder;
  }

  /**
   * Holds the bound holder until unbind. Clearing is a separate protected step, so a subclass can
   * null its own extra fields too.
   */
  protected static class ViewBinderReleaser<T extends com.dorronor.waimaibiz.adapter.AdvanceOrderAdapter.ViewHolder>
      implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a repeated unbind is detected.
     */
    private T target;

    protected ViewBinderReleaser(T target) {
      this.target = target;
    }

    /**
     * Nulls the same 33 fields that bind assigned, in the same order, so the holder no longer
     * keeps the row's views reachable.
     */
    protected void clearFields(T target) {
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
      target.llDistance = null;
      target.tvAddress = null;
      target.tvOrderStatusLabel = null;
      target.tvUserStatus = null;
      target.ll_AllStatus = null;
      target.ivDaiShou = null;
      target.tvDayNum = null;
      target.tvOrderTimes = null;
      target.llYouhui = null;
    }

    /**
     * Declared final so a subclass cannot bypass the single-use check; any custom cleanup goes
     * through clearFields instead.
     */
    @Override
    public final void unbind() {
      // Copied to a local so the check, the clearing and the reset all act on one reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Reset only after clearing, so a second call reaches the exception above instead of
      // clearing again.
      this.target = null;
    }
  }
}

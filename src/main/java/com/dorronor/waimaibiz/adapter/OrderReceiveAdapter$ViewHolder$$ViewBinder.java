/*
 * Binds the 22 views of one OrderReceiveAdapter.ViewHolder row to its fields, and later releases
 * them. bind() looks up each required view in the source row, casts it to the field's type and
 * stores it on the target. It hands back a HolderUnbinder made through createUnbinder(). A later
 * unbind() call nulls those same fields through clearFields(), and it can succeed only once per
 * bind. The lookup order in bind() and the clearing order in clearFields() cover the same fields,
 * so any field added to one list must also be added to the other.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

/**
 * T is bounded by OrderReceiveAdapter.ViewHolder so that bind() can write straight into the
 * holder's package-private view fields.
 */
public class OrderReceiveAdapter$ViewHolder$$ViewBinder<T extends OrderReceiveAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, but it is returned only if every lookup below
    // succeeds. A missing view throws out of bind(), and the caller never receives an unbinder for
    // a half-bound holder.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps. findRequiredView fails if the id is absent from the row, and
    // castView fails if the view is not the field's declared type. The quoted field name is used
    // only in those failure messages.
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
    view = finder.findRequiredView(source, R.id.tv_first_discount, "field 'tvFirstDiscount'");
    target.tvFirstDiscount = finder.castView(view, R.id.tv_first_discount, "field 'tvFirstDiscount'");
    view = finder.findRequiredView(source, R.id.ll_first_discount, "field 'llFirstDiscount'");
    target.llFirstDiscount = finder.castView(view, R.id.ll_first_discount, "field 'llFirstDiscount'");
    view = finder.findRequiredView(source, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
    target.tvRedPacketDiscount = finder.castView(view, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
    view = finder.findRequiredView(source, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
    target.llRedPacketDiscount = finder.castView(view, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
    view = finder.findRequiredView(source, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
    target.tvAbstractDiscount = finder.castView(view, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
    view = finder.findRequiredView(source, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
    target.llAbstractDiscount = finder.castView(view, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
    // By this point every field on the target is non-null, so callers can use the holder without
    // null checks.
    return unbinder;
  }

  /**
   * A protected factory lets a subclass of this binder return its own HolderUnbinder subclass, for
   * example to clear extra fields, without rewriting bind().
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind() and then drops it. The target field doubles as the
   * "still bound" flag.
   */
  protected static class HolderUnbinder<T extends OrderReceiveAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() on the same unbinder throws instead of clearing the fields again,
      // because target was set to null on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Nulling the reference happens after the fields are cleared. It marks this unbinder as
      // used, and the unbinder no longer keeps the holder reachable.
      this.target = null;
    }

    /**
     * Overridable so that a subclass can clear more fields. An override should still clear these
     * ones, because unbind() does nothing else to the holder.
     */
    protected void clearFields(T target) {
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
      target.tvFirstDiscount = null;
      target.llFirstDiscount = null;
      target.tvRedPacketDiscount = null;
      target.llRedPacketDiscount = null;
      target.tvAbstractDiscount = null;
      target.llAbstractDiscount = null;
    }
  }
}

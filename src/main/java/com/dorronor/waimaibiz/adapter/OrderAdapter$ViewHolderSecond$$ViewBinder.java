/*
 * Attaches the twenty-three views of OrderAdapter.ViewHolderSecond using Butter Knife. bind
 * fetches each required id from the source, casts the view to the field's type, including
 * ConstraintLayout Group fields, and assigns it to the holder. It then returns an unbinder that
 * nulls the same fields once and throws if asked again. Several field names do not match their
 * ids, so when editing a line, go by the id.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class OrderAdapter$ViewHolderSecond$$ViewBinder<T extends OrderAdapter.ViewHolderSecond> implements ViewBinder<T> {

    protected static class ViewHolderSecondUnbinder<T extends OrderAdapter.ViewHolderSecond> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind uses that to reject a second call.
         */
        private T target;

        /**
         * Must list exactly the fields bind assigns, or unbound views stay referenced by the
         * holder.
         */
        protected void clearFields(T t) {
            t.rlOrderHeaderTuikuan = null;
            t.tvRefundTime = null;
            t.tvRefundText = null;
            t.tvOrderDayNum = null;
            t.ivOrderType = null;
            t.tvName = null;
            t.tvOrderStatusLabel = null;
            t.tvReceiveAddress = null;
            t.tvPayType = null;
            t.tvDeliveryTiem = null;
            t.tvExpand = null;
            t.llProductContainer = null;
            t.llPriceInfo = null;
            t.tvDeliveryPrice = null;
            t.tvOrderNum = null;
            t.tvPlaceOrderTime = null;
            t.tvMark = null;
            t.ivCallPhone = null;
            t.llOperationContainer = null;
            t.ivLocation = null;
            t.tvNewCustomerLabel = null;
            t.groupGoodsInfo = null;
            t.tvGoodsCount = null;
        }

        protected ViewHolderSecondUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clearing happens before target is nulled because clearFields reads it; the order cannot
         * be swapped.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }
    }

    /**
     * Protected factory so a subclass can supply an unbinder that clears additional fields; bind
     * calls it before any view lookup.
     */
    protected ViewHolderSecondUnbinder<T> createUnbinder(T t) {
        return new ViewHolderSecondUnbinder<>(t);
    }

    /**
     * A missing id or a view of the wrong type throws at that line, leaving earlier fields
     * assigned and returning no unbinder.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewHolderSecondUnbinder<T> unbinder = createUnbinder(target);
        // The refund header field is a ConstraintLayout bound from cl_refund, despite its rl
        // prefix; a cast to another layout type would fail in castView.
        target.rlOrderHeaderTuikuan = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_refund, "field 'rlOrderHeaderTuikuan'"), R.id.cl_refund, "field 'rlOrderHeaderTuikuan'");
        target.tvRefundTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvRefundTime'"), R.id.tv_time, "field 'tvRefundTime'");
        target.tvRefundText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundText'"), R.id.tv_refund_tip, "field 'tvRefundText'");
        // tvOrderDayNum is bound to tv_order_num, while tvOrderNum below is bound to tv_order_id;
        // the two must not be swapped.
        target.tvOrderDayNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderDayNum'"), R.id.tv_order_num, "field 'tvOrderDayNum'");
        target.ivOrderType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_type, "field 'ivOrderType'"), R.id.iv_order_type, "field 'ivOrderType'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvName'"), R.id.tv_customer_name, "field 'tvName'");
        target.tvOrderStatusLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tvOrderStatusLabel'"), R.id.tv_delivery_status, "field 'tvOrderStatusLabel'");
        target.tvReceiveAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvReceiveAddress'"), R.id.tv_address, "field 'tvReceiveAddress'");
        target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        target.tvDeliveryTiem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTiem'"), R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
        target.tvExpand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expand, "field 'tvExpand'"), R.id.tv_expand, "field 'tvExpand'");
        target.llProductContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_goods_container, "field 'llProductContainer'"), R.id.ll_goods_container, "field 'llProductContainer'");
        // llPriceInfo is a Group, not a LinearLayout. Setting its visibility changes the views it
        // references in the ConstraintLayout rather than holding children.
        target.llPriceInfo = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_price_info, "field 'llPriceInfo'"), R.id.group_price_info, "field 'llPriceInfo'");
        target.tvDeliveryPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'"), R.id.tv_delivery_price, "field 'tvDeliveryPrice'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderNum'"), R.id.tv_order_id, "field 'tvOrderNum'");
        // tvPlaceOrderTime reads tv_order_time, and tvRefundTime above reads the generic tv_time.
        target.tvPlaceOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvPlaceOrderTime'"), R.id.tv_order_time, "field 'tvPlaceOrderTime'");
        target.tvMark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
        target.ivCallPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCallPhone'"), R.id.iv_call, "field 'ivCallPhone'");
        target.llOperationContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_container, "field 'llOperationContainer'"), R.id.ll_btn_container, "field 'llOperationContainer'");
        target.ivLocation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
        target.tvNewCustomerLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'"), R.id.tv_new_customer_label, "field 'tvNewCustomerLabel'");
        // A second Group; like llPriceInfo, it groups the views it references for visibility, so
        // it holds no child views of its own.
        target.groupGoodsInfo = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_goods_info, "field 'groupGoodsInfo'"), R.id.group_goods_info, "field 'groupGoodsInfo'");
        target.tvGoodsCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'"), R.id.tv_goods_count, "field 'tvGoodsCount'");
        return unbinder;
    }
}

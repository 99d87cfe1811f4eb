/*
 * Connects every view of the third-party order row to its field in
 * OrderBackAdapter.ViewHolderSecond by resource id, and returns an Unbinder that can later release
 * them. bind asks the Finder for each id as a required view, casts it to the field's type and
 * stores it, using a label that names the field in the failure message. createUnbinder makes the
 * unbinder before the fields are filled. Its unbind runs clearFields over the same fields and then
 * discards the target, so it can succeed only once. The holder's rootView is not touched here: the
 * holder's own constructor sets it, and clearFields leaves it in place.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

/**
 * Accepts ViewHolderSecond or any subclass of it, and writes only the fields that ViewHolderSecond
 * declares.
 */
public class OrderBackAdapter$ViewHolderSecond$$ViewBinder<T extends OrderBackAdapter.ViewHolderSecond> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Made before the lookups. It holds nothing but the target, so it is ready to return once
        // every field below is assigned.
        ViewHolderSecondUnbinder<T> unbinder = createUnbinder(target);
        // The required lookup fails when the id is absent from the inflated row, so every id
        // listed here must exist in the layout used for third-party rows. The cast then checks the
        // view against the field type, here RelativeLayout.
        target.rlOrderHeaderTuikuan = finder.castView(finder.findRequiredView(source, R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'"), R.id.rl_order_header_tuikuan, "field 'rlOrderHeaderTuikuan'");
        target.tvRefundTime = finder.castView(finder.findRequiredView(source, R.id.tv_refund_time, "field 'tvRefundTime'"), R.id.tv_refund_time, "field 'tvRefundTime'");
        target.tvRefundText = finder.castView(finder.findRequiredView(source, R.id.tv_refund_text, "field 'tvRefundText'"), R.id.tv_refund_text, "field 'tvRefundText'");
        target.llOrderTitle = finder.castView(finder.findRequiredView(source, R.id.ll_order_title, "field 'llOrderTitle'"), R.id.ll_order_title, "field 'llOrderTitle'");
        target.tvOrderDayNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_day_num, "field 'tvOrderDayNum'"), R.id.tv_order_day_num, "field 'tvOrderDayNum'");
        target.tvOrderTypeTag = finder.castView(finder.findRequiredView(source, R.id.tv_order_type_tag, "field 'tvOrderTypeTag'"), R.id.tv_order_type_tag, "field 'tvOrderTypeTag'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
        target.rlOrderAddressInfo = finder.castView(finder.findRequiredView(source, R.id.rl_order_address_info, "field 'rlOrderAddressInfo'"), R.id.rl_order_address_info, "field 'rlOrderAddressInfo'");
        target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.tvReceiveAddress = finder.castView(finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'"), R.id.tv_receive_address, "field 'tvReceiveAddress'");
        target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        // The id tv_delivery_time is bound to the field spelled tvDeliveryTiem; the label follows
        // the field's spelling, not the id's.
        target.tvDeliveryTiem = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTiem'"), R.id.tv_delivery_time, "field 'tvDeliveryTiem'");
        target.llOrderProductInfo = finder.castView(finder.findRequiredView(source, R.id.ll_order_product_info, "field 'llOrderProductInfo'"), R.id.ll_order_product_info, "field 'llOrderProductInfo'");
        target.llExpandBtn = finder.castView(finder.findRequiredView(source, R.id.ll_expand_btn, "field 'llExpandBtn'"), R.id.ll_expand_btn, "field 'llExpandBtn'");
        target.tvExpandOrClose = finder.castView(finder.findRequiredView(source, R.id.tv_expand_or_close, "field 'tvExpandOrClose'"), R.id.tv_expand_or_close, "field 'tvExpandOrClose'");
        target.ivExpandOrClose = finder.castView(finder.findRequiredView(source, R.id.iv_expand_or_close, "field 'ivExpandOrClose'"), R.id.iv_expand_or_close, "field 'ivExpandOrClose'");
        target.llProductContainer = finder.castView(finder.findRequiredView(source, R.id.ll_product_container, "field 'llProductContainer'"), R.id.ll_product_container, "field 'llProductContainer'");
        target.llPriceInfo = finder.castView(finder.findRequiredView(source, R.id.ll_price_info, "field 'llPriceInfo'"), R.id.ll_price_info, "field 'llPriceInfo'");
        target.tvDelivery_amount = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tvDelivery_amount'"), R.id.tv_delivery_amount, "field 'tvDelivery_amount'");
        target.tvTipAmount = finder.castView(finder.findRequiredView(source, R.id.tv_tip_amount, "field 'tvTipAmount'"), R.id.tv_tip_amount, "field 'tvTipAmount'");
        target.rlOrderInfo = finder.castView(finder.findRequiredView(source, R.id.rl_order_info, "field 'rlOrderInfo'"), R.id.rl_order_info, "field 'rlOrderInfo'");
        target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvPlaceOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_place_order_time, "field 'tvPlaceOrderTime'"), R.id.tv_place_order_time, "field 'tvPlaceOrderTime'");
        target.tvMark = finder.castView(finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
        target.ivCallPhone = finder.castView(finder.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone'"), R.id.iv_call_phone, "field 'ivCallPhone'");
        target.flOperation = finder.castView(finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'"), R.id.fl_operation, "field 'flOperation'");
        target.llOperationContainer = finder.castView(finder.findRequiredView(source, R.id.ll_operation_container, "field 'llOperationContainer'"), R.id.ll_operation_container, "field 'llOperationContainer'");
        target.llTruePay = finder.castView(finder.findRequiredView(source, R.id.ll_true_pay, "field 'llTruePay'"), R.id.ll_true_pay, "field 'llTruePay'");
        target.tvTruePay = finder.castView(finder.findRequiredView(source, R.id.tv_true_pay, "field 'tvTruePay'"), R.id.tv_true_pay, "field 'tvTruePay'");
        // This is the last lookup. If any earlier lookup or cast fails, bind stops at that line
        // and no unbinder is returned.
        target.ivLocation = finder.castView(finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'"), R.id.iv_location, "field 'ivLocation'");
        return unbinder;
    }

    /**
     * An overridable hook, so a subclass can supply an unbinder that also clears fields it adds.
     */
    protected ViewHolderSecondUnbinder<T> createUnbinder(T target) {
        return new ViewHolderSecondUnbinder<T>(target);
    }

    protected static class ViewHolderSecondUnbinder<T extends OrderBackAdapter.ViewHolderSecond> implements Unbinder {
        /**
         * Non-null from construction until the first unbind, and null afterwards.
         */
        private T target;

        /**
         * Only stores the holder that the bind call fills; no views are looked up here.
         */
        protected ViewHolderSecondUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // Guards against a double release: the second call throws IllegalStateException with
            // this message.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared before the reference is dropped, because clearFields needs
            // the target.
            clearFields(target);
            target = null;
        }

        /**
         * Mirrors the assignments in bind one for one. A field bound there but left out here would
         * keep its view reachable after unbind.
         */
        protected void clearFields(T target) {
            target.rlOrderHeaderTuikuan = null;
            target.tvRefundTime = null;
            target.tvRefundText = null;
            target.llOrderTitle = null;
            target.tvOrderDayNum = null;
            target.tvOrderTypeTag = null;
            target.tvName = null;
            target.tvOrderStatusLabel = null;
            target.rlOrderAddressInfo = null;
            target.tvDistance = null;
            target.tvReceiveAddress = null;
            target.tvPayType = null;
            target.tvDeliveryTiem = null;
            target.llOrderProductInfo = null;
            target.llExpandBtn = null;
            target.tvExpandOrClose = null;
            target.ivExpandOrClose = null;
            target.llProductContainer = null;
            target.llPriceInfo = null;
            target.tvDelivery_amount = null;
            target.tvTipAmount = null;
            target.rlOrderInfo = null;
            target.tvOrderNum = null;
            target.tvPlaceOrderTime = null;
            target.tvMark = null;
            target.ivCallPhone = null;
            target.flOperation = null;
            target.llOperationContainer = null;
            target.llTruePay = null;
            target.tvTruePay = null;
            target.ivLocation = null;
        }
    }
}

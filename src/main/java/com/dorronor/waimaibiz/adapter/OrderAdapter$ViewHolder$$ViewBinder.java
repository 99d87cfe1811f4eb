/*
 * Attaches the thirty-five views of an order row in OrderAdapter.ViewHolder using Butter Knife,
 * then returns an unbinder that can detach them once. bind looks up each id in the source, casts
 * the view to the field's type and assigns it directly to the holder's field, so those fields must
 * stay non-private. The unbinder holds the holder and, on unbind, nulls the same fields in the
 * same order they were bound, then forgets the holder; a second unbind throws. Adding, renaming or
 * retyping a view means editing both bind and clearFields, and the layout id must exist in every
 * layout passed as source.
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

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {

    protected static class ViewHolderUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
        /**
         * Set by the constructor and nulled by unbind; non-null means the bindings are still live.
         */
        private T target;

        /**
         * Mirrors bind field for field. Leaving one out keeps that view referenced from the holder
         * after unbind; this matters when holders outlive their views.
         */
        protected void clearFields(T t) {
            t.tvLabelNewUser = null;
            t.tvContact = null;
            t.tvMobile = null;
            t.tvAddr = null;
            t.tvDistance = null;
            t.tvSendTime = null;
            t.llProduct = null;
            t.tvCancel = null;
            t.tvReceive = null;
            t.tvIncome = null;
            t.tvOrderNum = null;
            t.tvOrderTime = null;
            t.tvNote = null;
            t.tvPackagePrice = null;
            t.llPackagePrice = null;
            t.tvSendAmount = null;
            t.llSendAmount = null;
            t.ivCall = null;
            t.ivAddress = null;
            t.llExtend = null;
            t.llProductInfo = null;
            t.iv_extend = null;
            t.tvExtendStatus = null;
            t.tvPayType = null;
            t.llDistance = null;
            t.tvAddress = null;
            t.tvOrderStatusLabel = null;
            t.tvUserStatus = null;
            t.tvDayNum = null;
            t.ll_AllStatus = null;
            t.ivDaiShou = null;
            t.tvOrderTimes = null;
            t.llYouhui = null;
            t.ivPriceDesc = null;
            t.tvExpectedIncome = null;
        }

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        /**
         * One-shot: clears the fields, then drops target so the check above fails on any later
         * call with IllegalStateException.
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
     * bind calls this before any lookup, so a subclass can supply an unbinder that clears more
     * fields without rewriting bind.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T t) {
        return new ViewHolderUnbinder<>(t);
    }

    /**
     * Lookups run top to bottom and stop at the first missing id or wrong view type with an
     * exception naming the field. Fields bound before that point stay set, and the caller never
     * gets an unbinder to clear them.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // The quoted "field" text appears only in the error message; changing it does not change
        // which view is found.
        target.tvLabelNewUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'"), R.id.tv_label_newuser, "field 'tvLabelNewUser'");
        target.tvContact = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
        target.tvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.tvSendTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
        // llProduct and llProductInfo are separate ids bound to separate LinearLayout fields.
        target.llProduct = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
        target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.tvReceive = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
        target.tvIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
        target.tvPackagePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
        target.llPackagePrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'"), R.id.ll_package_price, "field 'llPackagePrice'");
        target.tvSendAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'"), R.id.tv_send_amount, "field 'tvSendAmount'");
        target.llSendAmount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'"), R.id.ll_send_amount, "field 'llSendAmount'");
        target.ivCall = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
        target.ivAddress = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'"), R.id.iv_address, "field 'ivAddress'");
        target.llExtend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_extend, "field 'llExtend'"), R.id.ll_extend, "field 'llExtend'");
        target.llProductInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'"), R.id.ll_product_info, "field 'llProductInfo'");
        // The field is named iv_extend, like its id, unlike the camel-case fields around it;
        // callers refer to it by this exact name.
        target.iv_extend = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'"), R.id.iv_extend, "field 'iv_extend'");
        target.tvExtendStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'"), R.id.tv_extend_status, "field 'tvExtendStatus'");
        target.tvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        target.llDistance = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.tvOrderStatusLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
        // The id tv_userStatus is mixed case and must match the layout exactly.
        target.tvUserStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'"), R.id.tv_userStatus, "field 'tvUserStatus'");
        target.tvDayNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'"), R.id.tv_day_num, "field 'tvDayNum'");
        // The field is ll_AllStatus, but the id is ll_allStatus; the case differs, so rename each
        // one only where it is declared.
        target.ll_AllStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_allStatus, "field 'll_AllStatus'"), R.id.ll_allStatus, "field 'll_AllStatus'");
        // The field name ivDaiShou and the id iv_huodao do not match; the id decides which view is
        // bound.
        target.ivDaiShou = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'"), R.id.iv_huodao, "field 'ivDaiShou'");
        target.tvOrderTimes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'"), R.id.tv_order_times, "field 'tvOrderTimes'");
        target.llYouhui = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'"), R.id.ll_youhui, "field 'llYouhui'");
        target.ivPriceDesc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_price_desc, "field 'ivPriceDesc'"), R.id.iv_price_desc, "field 'ivPriceDesc'");
        target.tvExpectedIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expected_income, "field 'tvExpectedIncome'"), R.id.tv_expected_income, "field 'tvExpectedIncome'");
        // Returned only when all thirty-five lookups succeed; the caller must keep it to call
        // unbind later.
        return unbinder;
    }
}

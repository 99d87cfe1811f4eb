/*
 * Connects every view of a waimai order row to its field in OrderBackAdapter.ViewHolder by
 * resource id, and returns an Unbinder that later drops those references. bind looks up each id
 * through the Finder as a required view, casts it to the field's declared type and stores it,
 * passing a label that names the field so a failed lookup or cast can say which field it was.
 * createUnbinder supplies the Unbinder before any field is set. ViewHolderUnbinder keeps the
 * target until unbind, which nulls the same fields through clearFields and then forgets the
 * target. The field lists in bind and clearFields must stay in step.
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
 * The type bound lets the binder fill any subclass of OrderBackAdapter.ViewHolder, because it only
 * writes the fields declared in that class.
 */
public class OrderBackAdapter$ViewHolder$$ViewBinder<T extends OrderBackAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder only stores the target at this point; creating it first means the one
        // object returned at the end covers every field assigned below.
        ViewHolderUnbinder<T> unbinder = createUnbinder(target);
        // Each line looks the id up in source and then casts the result to the field's type. The
        // same id and label go to both calls, so whichever step fails reports this field.
        target.tvLabelNewUser = finder.castView(finder.findRequiredView(source, R.id.tv_label_newuser, "field 'tvLabelNewUser'"), R.id.tv_label_newuser, "field 'tvLabelNewUser'");
        target.tvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
        target.tvMobile = finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.tvSendTime = finder.castView(finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
        target.llProduct = finder.castView(finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
        target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.tvReceive = finder.castView(finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'"), R.id.tv_receive, "field 'tvReceive'");
        target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
        target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvNote = finder.castView(finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
        target.tvPackagePrice = finder.castView(finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
        target.llPackagePrice = finder.castView(finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'"), R.id.ll_package_price, "field 'llPackagePrice'");
        target.tvSendAmount = finder.castView(finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'"), R.id.tv_send_amount, "field 'tvSendAmount'");
        target.llSendAmount = finder.castView(finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'"), R.id.ll_send_amount, "field 'llSendAmount'");
        target.ivCall = finder.castView(finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
        target.ivAddress = finder.castView(finder.findRequiredView(source, R.id.iv_address, "field 'ivAddress'"), R.id.iv_address, "field 'ivAddress'");
        target.llExtend = finder.castView(finder.findRequiredView(source, R.id.ll_extend, "field 'llExtend'"), R.id.ll_extend, "field 'llExtend'");
        target.llProductInfo = finder.castView(finder.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo'"), R.id.ll_product_info, "field 'llProductInfo'");
        target.iv_extend = finder.castView(finder.findRequiredView(source, R.id.iv_extend, "field 'iv_extend'"), R.id.iv_extend, "field 'iv_extend'");
        target.tvExtendStatus = finder.castView(finder.findRequiredView(source, R.id.tv_extend_status, "field 'tvExtendStatus'"), R.id.tv_extend_status, "field 'tvExtendStatus'");
        target.tvBackTime = finder.castView(finder.findRequiredView(source, R.id.tv_back_time, "field 'tvBackTime'"), R.id.tv_back_time, "field 'tvBackTime'");
        target.tvBackReason = finder.castView(finder.findRequiredView(source, R.id.tv_back_reason, "field 'tvBackReason'"), R.id.tv_back_reason, "field 'tvBackReason'");
        target.tvOrderStatusLabel = finder.castView(finder.findRequiredView(source, R.id.tv_order_status_label, "field 'tvOrderStatusLabel'"), R.id.tv_order_status_label, "field 'tvOrderStatusLabel'");
        target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        target.tvUserStatus = finder.castView(finder.findRequiredView(source, R.id.tv_userStatus, "field 'tvUserStatus'"), R.id.tv_userStatus, "field 'tvUserStatus'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.llDistance = finder.castView(finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'"), R.id.ll_distance, "field 'llDistance'");
        target.tvDayNum = finder.castView(finder.findRequiredView(source, R.id.tv_day_num, "field 'tvDayNum'"), R.id.tv_day_num, "field 'tvDayNum'");
        // Here the id iv_huodao and the field ivDaiShou have different names; the lookup goes by
        // id only, and the label names the field, not the id.
        target.ivDaiShou = finder.castView(finder.findRequiredView(source, R.id.iv_huodao, "field 'ivDaiShou'"), R.id.iv_huodao, "field 'ivDaiShou'");
        target.tvOrderTimes = finder.castView(finder.findRequiredView(source, R.id.tv_order_times, "field 'tvOrderTimes'"), R.id.tv_order_times, "field 'tvOrderTimes'");
        // Returned whether or not the caller keeps it; the bindings can only be released through
        // this object.
        return unbinder;
    }

    /**
     * A subclass can override this to return its own ViewHolderUnbinder subclass that clears extra
     * fields, while bind itself stays unchanged.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return new ViewHolderUnbinder<T>(target);
    }

    protected static class ViewHolderUnbinder<T extends OrderBackAdapter.ViewHolder> implements Unbinder {
        /**
         * Set once by the constructor and cleared by unbind; a null value marks the bindings as
         * already released.
         */
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }


        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, instead of writing nulls into a holder
            // it no longer tracks.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the target after clearing lets the holder be collected even while this
            // unbinder is still referenced, and arms the check above.
            target = null;
        }

        /**
         * Sets to null exactly the fields that bind assigned, so the holder stops referencing the
         * row's views. It is protected so that a subclass can extend it.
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
            target.tvBackTime = null;
            target.tvBackReason = null;
            target.tvOrderStatusLabel = null;
            target.tvPayType = null;
            target.tvUserStatus = null;
            target.tvAddress = null;
            target.llDistance = null;
            target.tvDayNum = null;
            target.ivDaiShou = null;
            target.tvOrderTimes = null;
        }
    }
}

/*
 * Fills and later clears the view fields of an OrderSendAdapter.ViewHolder for ButterKnife. bind
 * looks up each view by its resource id in the source through the Finder, casts it to the field's
 * type and stores it on the target, then returns a HolderUnbinder that keeps the target. unbind
 * sets the same fields back to null and drops the target, so bind must come before unbind, and
 * unbind works only once for each bind.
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
 * The bound T lets the binder accept any subclass of the holder; the quoted field names passed to
 * the Finder are only used in the message when a lookup or cast fails.
 */
public class OrderSendAdapter$ViewHolder$$ViewBinder<T extends OrderSendAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup; if a required view is missing,
        // findRequiredView throws and neither the unbinder nor the partly filled target is handed
        // back.
        HolderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails rather than returning null when the id is absent, and castView
        // then checks that the found view really is a TextView; every line below follows this
        // pattern with its own id and type.
        target.tvContact = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
        target.tvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        target.tvDistance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
        target.tvSendTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'"), R.id.tv_send_time, "field 'tvSendTime'");
        // Cast to LinearLayout because this field is a container, not a text view; getView empties
        // it on every bind.
        target.llProduct = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'"), R.id.ll_product, "field 'llProduct'");
        target.tvPackagePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'"), R.id.tv_package_price, "field 'tvPackagePrice'");
        // Each ll field is the row that getView shows or hides, paired with the tv field inside it
        // that shows the amount.
        target.llPackagePrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'"), R.id.ll_package_price, "field 'llPackagePrice'");
        target.tvSendAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'"), R.id.tv_send_amount, "field 'tvSendAmount'");
        target.llSendAmount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'"), R.id.ll_send_amount, "field 'llSendAmount'");
        target.tvFirstDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_first_discount, "field 'tvFirstDiscount'"), R.id.tv_first_discount, "field 'tvFirstDiscount'");
        target.llFirstDiscount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_first_discount, "field 'llFirstDiscount'"), R.id.ll_first_discount, "field 'llFirstDiscount'");
        target.tvRedPacketDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'"), R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
        target.llRedPacketDiscount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'"), R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
        target.tvAbstractDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'"), R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
        target.llAbstractDiscount = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_abstract_discount, "field 'llAbstractDiscount'"), R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
        target.tvIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
        target.tvSend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'"), R.id.tv_send, "field 'tvSend'");
        target.tvPrint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_print, "field 'tvPrint'"), R.id.tv_print, "field 'tvPrint'");
        // All 22 fields are set by this point, so the holder can be used as soon as bind returns.
        return unbinder;
    }

    /**
     * A subclass binder can override this to return its own HolderUnbinder subclass, for example
     * one whose clearFields also clears extra fields.
     */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    /**
     * Holds the bound target between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    protected static class HolderUnbinder<T extends OrderSendAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Read into a local because the field is set to null at the end while the fields still
            // need clearing.
            T target = this.target;
            // A second unbind on the same unbinder reaches this branch and throws instead of
            // clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Fields are cleared first and the reference dropped after, so clearFields gets the
            // target as a parameter rather than reading this.target.
            clearFields(target);

            this.target = null;
        }

        /**
         * Must name the same fields bind sets; a field bound but left out here would keep its view
         * referenced after unbind.
         */
        protected void clearFields(T target) {
            target.tvContact = null;
            target.tvMobile = null;
            target.tvAddr = null;
            target.tvDistance = null;
            target.tvSendTime = null;
            target.llProduct = null;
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
            target.tvIncome = null;
            target.tvOrderNum = null;
            target.tvOrderTime = null;
            target.tvNote = null;
            target.tvSend = null;
            target.tvPrint = null;
        }
    }
}

/*
 * Binds the twenty-one view fields of an OrderTakeAdapter.ViewHolder to views found by resource id
 * in a row, and returns an Unbinder that later sets the same fields to null. bind creates the
 * unbinder first. It then finds each required view in source and casts it to the field's type. The
 * unbinder holds the holder until unbind clears it. createUnbinder and clearFields are protected
 * hooks, so a subclass can change how the unbinder is built or which fields it clears.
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
 * T is bounded by the holder type, so the binder can write the holder's package-visible fields
 * directly; any subclass of the holder binds the same way.
 */
public class OrderTakeAdapter$ViewHolder$$ViewBinder<T extends OrderTakeAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup; if a lookup below throws, the exception leaves
        // the method and this unbinder is never returned.
        HolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails, with a message that includes the quoted field description, when
        // source has no view with this id. castView then checks the view's type against the field,
        // so a layout whose tv_contact is not a TextView fails here and not later in getView.
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
        target.tvContact = (TextView) finder.castView(view, R.id.tv_contact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = (TextView) finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
        target.tvSendTime = (TextView) finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
        // llProduct and the ll_ rows below are LinearLayout containers; the adapter only clears
        // their children or switches their visibility, so only the container type matters.
        view = finder.findRequiredView(source, R.id.ll_product, "field 'llProduct'");
        target.llProduct = (LinearLayout) finder.castView(view, R.id.ll_product, "field 'llProduct'");
        view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
        target.tvReceive = (TextView) finder.castView(view, R.id.tv_receive, "field 'tvReceive'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = (TextView) finder.castView(view, R.id.tv_income, "field 'tvIncome'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = (TextView) finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = (TextView) finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
        target.tvNote = (TextView) finder.castView(view, R.id.tv_note, "field 'tvNote'");
        view = finder.findRequiredView(source, R.id.tv_package_price, "field 'tvPackagePrice'");
        target.tvPackagePrice = (TextView) finder.castView(view, R.id.tv_package_price, "field 'tvPackagePrice'");
        // Each price or discount row is a pair: the ll_ container whose visibility getView
        // switches, and the tv_ text inside it that receives the amount.
        view = finder.findRequiredView(source, R.id.ll_package_price, "field 'llPackagePrice'");
        target.llPackagePrice = (LinearLayout) finder.castView(view, R.id.ll_package_price, "field 'llPackagePrice'");
        view = finder.findRequiredView(source, R.id.tv_send_amount, "field 'tvSendAmount'");
        target.tvSendAmount = (TextView) finder.castView(view, R.id.tv_send_amount, "field 'tvSendAmount'");
        view = finder.findRequiredView(source, R.id.ll_send_amount, "field 'llSendAmount'");
        target.llSendAmount = (LinearLayout) finder.castView(view, R.id.ll_send_amount, "field 'llSendAmount'");
        view = finder.findRequiredView(source, R.id.tv_first_discount, "field 'tvFirstDiscount'");
        target.tvFirstDiscount = (TextView) finder.castView(view, R.id.tv_first_discount, "field 'tvFirstDiscount'");
        view = finder.findRequiredView(source, R.id.ll_first_discount, "field 'llFirstDiscount'");
        target.llFirstDiscount = (LinearLayout) finder.castView(view, R.id.ll_first_discount, "field 'llFirstDiscount'");
        view = finder.findRequiredView(source, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
        target.tvRedPacketDiscount = (TextView) finder.castView(view, R.id.tv_red_packet_discount, "field 'tvRedPacketDiscount'");
        view = finder.findRequiredView(source, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
        target.llRedPacketDiscount = (LinearLayout) finder.castView(view, R.id.ll_red_packet_discount, "field 'llRedPacketDiscount'");
        view = finder.findRequiredView(source, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
        target.tvAbstractDiscount = (TextView) finder.castView(view, R.id.tv_abstract_discount, "field 'tvAbstractDiscount'");
        view = finder.findRequiredView(source, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
        target.llAbstractDiscount = (LinearLayout) finder.castView(view, R.id.ll_abstract_discount, "field 'llAbstractDiscount'");
        // Every field is set at this point; the returned Unbinder is the only way to set them to
        // null again.
        return unbinder;
    }

    /**
     * A subclass of this binder can override this factory to return a subclass of HolderUnbinder
     * with its own clearFields.
     */
    protected HolderUnbinder<T> createUnbinder(T target) {
        return new HolderUnbinder<>(target);
    }

    /**
     * Holds one holder between bind and unbind; target becomes null after the first unbind, and
     * that null is how a repeated call is detected.
     */
    protected static class HolderUnbinder<T extends OrderTakeAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected HolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The field is read into a local, checked, cleared through, and only then dropped. A
            // second unbind finds null and throws IllegalStateException.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            this.target = null;
        }

        /**
         * Sets to null exactly the fields that bind assigned, so the holder no longer keeps the
         * row's views reachable; a field added to bind must also be added here.
         */
        protected void clearFields(T target) {
            target.tvContact = null;
            target.tvMobile = null;
            target.tvAddr = null;
            target.tvDistance = null;
            target.tvSendTime = null;
            target.llProduct = null;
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

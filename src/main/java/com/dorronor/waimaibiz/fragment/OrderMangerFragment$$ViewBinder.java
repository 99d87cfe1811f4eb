/*
 * Connects OrderMangerFragment's view fields and click handling to an inflated view tree, and
 * later undoes that wiring. bind looks up each id in source through the Finder and casts the
 * result into the matching field of target. For seven clickable views it also installs a debounced
 * listener that forwards to target.onClick. Those same views are kept in the FragmentUnbinder that
 * bind returns; calling its unbind once clears the listeners and nulls all sixteen bound fields,
 * and a second call throws.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.mirara.waimaibiz.R;

/**
 * Bound to any subclass of OrderMangerFragment so the typed fields and onClick can be written
 * directly on target.
 */
public class OrderMangerFragment$$ViewBinder<T extends OrderMangerFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any listener is set so each clickable view can be
        // recorded on it as soon as it is found.
        OrderMangerFragment$$ViewBinder.FragmentUnbinder<T> unbinder = createUnbinder(target);

        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        // Clickable views are held in a local first because the same View is used three times: it
        // is cast into the field, stored on the unbinder, and given the listener.
        View receiveOrder;
        receiveOrder = finder.findRequiredView(source, R.id.ll_receive_order,
                "field 'llReceiveOrder' and method 'onClick'");
        target.llReceiveOrder = (LinearLayout) finder.castView(receiveOrder,
                R.id.ll_receive_order, "field 'llReceiveOrder'");
        // Storing the view on the unbinder lets unbindViews remove the listener even though unbind
        // nulls target.llReceiveOrder.
        unbinder.receiveOrderView = receiveOrder;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches target.onClick once; every listener here forwards
        // to that single method, which tells the views apart by id.
        receiveOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View sendOrder;
        sendOrder = finder.findRequiredView(source, R.id.ll_send_order,
                "field 'llSendOrder' and method 'onClick'");
        target.llSendOrder = (LinearLayout) finder.castView(sendOrder, R.id.ll_send_order,
                "field 'llSendOrder'");
        unbinder.sendOrderView = sendOrder;
        sendOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View takeOrder;
        takeOrder = finder.findRequiredView(source, R.id.ll_take_order,
                "field 'llTakeOrder' and method 'onClick'");
        target.llTakeOrder = (LinearLayout) finder.castView(takeOrder, R.id.ll_take_order,
                "field 'llTakeOrder'");
        unbinder.takeOrderView = takeOrder;
        takeOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View reminderOrder;
        reminderOrder = finder.findRequiredView(source, R.id.ll_reminder_order,
                "field 'llReminderOrder' and method 'onClick'");
        target.llReminderOrder = (LinearLayout) finder.castView(reminderOrder,
                R.id.ll_reminder_order, "field 'llReminderOrder'");
        unbinder.reminderOrderView = reminderOrder;
        reminderOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View backOrder;
        backOrder = finder.findRequiredView(source, R.id.ll_back_order,
                "field 'llBackOrder' and method 'onClick'");
        target.llBackOrder = (LinearLayout) finder.castView(backOrder, R.id.ll_back_order,
                "field 'llBackOrder'");
        unbinder.backOrderView = backOrder;
        backOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager and the other views bound without a listener need nothing on the unbinder,
        // because clearing the field is enough.
        target.viewPage = (NoSlideViewPager) finder.castView((View) finder.findRequiredView(source,
                R.id.view_page, "field 'viewPage'"), R.id.view_page, "field 'viewPage'");
        View scan;
        // The view with id title_back goes into ivScan, and its clicks reach the title_back case
        // of onClick.
        scan = finder.findRequiredView(source, R.id.title_back,
                "field 'ivScan' and method 'onClick'");
        target.ivScan = (ImageView) finder.castView(scan, R.id.title_back,
                "field 'ivScan'");
        unbinder.scanView = scan;
        scan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rightTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
        View rightSecond;
        rightSecond = finder.findRequiredView(source, R.id.right_second_tv,
                "field 'rightSecondTv' and method 'onClick'");
        target.rightSecondTv = (TextView) finder.castView(rightSecond, R.id.right_second_tv,
                "field 'rightSecondTv'");
        unbinder.rightSecondTextView = rightSecond;
        rightSecond.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five count labels and ivReadPoint are display-only; onOrderCountChange later writes
        // into them.
        target.tvReceiveNum = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_receive_num, "field 'tvReceiveNum'"), R.id.tv_receive_num,
                "field 'tvReceiveNum'");
        target.tvSendOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_send_order_num, "field 'tvSendOrderNum'"), R.id.tv_send_order_num,
                "field 'tvSendOrderNum'");
        target.tvTakeOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_take_order_num, "field 'tvTakeOrderNum'"), R.id.tv_take_order_num,
                "field 'tvTakeOrderNum'");
        target.tvReminderOrderNum = (TextView) finder.castView((View) finder.findRequiredView
                (source, R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'"), R.id
                .tv_reminder_order_num, "field 'tvReminderOrderNum'");
        target.tvBackOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_back_order_num, "field 'tvBackOrderNum'"), R.id.tv_back_order_num,
                "field 'tvBackOrderNum'");
        target.ivReadPoint = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_read_point, "field 'ivReadPoint'"), R.id.iv_read_point,
                "field 'ivReadPoint'");
        return unbinder;
    }


    /**
     * Protected so a subclass can return its own FragmentUnbinder subclass that clears extra
     * bindings in unbindViews.
     */
    protected OrderMangerFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new OrderMangerFragment$$ViewBinder.FragmentUnbinder<>(target);
    }


    /**
     * Carries the clickable views that bind recorded, so their listeners can be removed without
     * reading target's fields.
     */
    protected static class FragmentUnbinder<T extends OrderMangerFragment> implements Unbinder {
        /**
         * A null target means unbind has already run; unbind checks it as a guard.
         */
        private T target;

        View backOrderView;
        View receiveOrderView, sendOrderView, takeOrderView, reminderOrderView, scanView,
                rightSecondTextView;

        /**
         * Starts with no recorded views; they are filled in only by bind, so unbindViews relies on
         * bind having finished first.
         */
        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Makes unbind a one-shot call: after the first call target is null, so a second call
            // throws instead of touching cleared fields.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Clearing target after unbindViews drops this unbinder's reference to the fragment
            // and arms the guard above.
            this.target = null;
        }

        /**
         * For each clickable view the listener is removed before its field is nulled, which drops
         * the listener's reference to target; the plain views only have their fields cleared.
         */
        protected void unbindViews(T target) {
            target.titleName = null;

            receiveOrderView.setOnClickListener(null);
            target.llReceiveOrder = null;

            sendOrderView.setOnClickListener(null);
            target.llSendOrder = null;

            takeOrderView.setOnClickListener(null);
            target.llTakeOrder = null;

            reminderOrderView.setOnClickListener(null);
            target.llReminderOrder = null;

            backOrderView.setOnClickListener(null);
            target.llBackOrder = null;

            target.viewPage = null;

            scanView.setOnClickListener(null);
            target.ivScan = null;

            target.rightTv = null;

            rightSecondTextView.setOnClickListener(null);
            target.rightSecondTv = null;

            target.tvReceiveNum = null;

            target.tvSendOrderNum = null;

            target.tvTakeOrderNum = null;

            target.tvReminderOrderNum = null;

            target.tvBackOrderNum = null;

            target.ivReadPoint = null;
        }
    }
}

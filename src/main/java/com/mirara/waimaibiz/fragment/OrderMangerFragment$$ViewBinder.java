/*
 * Binds the views of OrderMangerFragment's layout to the fragment's fields and wires its click
 * handlers, implementing ButterKnife's ViewBinder so that ButterKnife.bind(fragment, view) can
 * call bind with the inflated layout as source. bind looks up each id through the Finder, casts
 * the view to the field's type and stores it on the target. The seven clickable views all forward
 * to the single target.onClick and are also kept on an InnerUnbinder. That unbinder is returned to
 * the fragment, which must call unbind once its view is destroyed to drop the listeners and field
 * references.
 */
package com.mirara.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.widget.NoSlideViewPager;

public class OrderMangerFragment$$ViewBinder<T extends com.mirara.waimaibiz.fragment.OrderMangerFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the layout, findRequiredView throws, and
   * the description string such as "field 'titleName'" names the field in the message. castView
   * likewise throws when the found view is not of the field's type, so binding stops at the first
   * failing id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass binder can return its own InnerUnbinder subclass;
    // the unbinder starts out holding the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    target.llReceiveOrder = (LinearLayout) finder.castView(view, R.id.ll_receive_order, "field 'llReceiveOrder'");
    // The clickable view is kept on the unbinder because unbind must clear its listener, and the
    // fragment field itself is nulled there, so that field cannot be used for the job.
    unbinder.llReceiveOrderView = view;
    // DebouncingOnClickListener filters rapid repeat taps; every clickable view forwards to the
    // same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_order, "field 'llSendOrder' and method 'onClick'");
    target.llSendOrder = (LinearLayout) finder.castView(view, R.id.ll_send_order, "field 'llSendOrder'");
    unbinder.llSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_take_order, "field 'llTakeOrder' and method 'onClick'");
    target.llTakeOrder = (LinearLayout) finder.castView(view, R.id.ll_take_order, "field 'llTakeOrder'");
    unbinder.llTakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reminder_order, "field 'llReminderOrder' and method 'onClick'");
    target.llReminderOrder = (LinearLayout) finder.castView(view, R.id.ll_reminder_order, "field 'llReminderOrder'");
    unbinder.llReminderOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back_order, "field 'llBackOrder' and method 'onClick'");
    target.llBackOrder = (LinearLayout) finder.castView(view, R.id.ll_back_order, "field 'llBackOrder'");
    unbinder.llBackOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPage'");
    target.viewPage = (NoSlideViewPager) finder.castView(view, R.id.view_page, "field 'viewPage'");
    // The view with id title_back is bound to the field ivScan, and its clicks reach onClick under
    // the title_back id.
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivScan' and method 'onClick'");
    target.ivScan = (ImageView) finder.castView(view, R.id.title_back, "field 'ivScan'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = (TextView) finder.castView(view, R.id.right_second_tv, "field 'rightSecondTv'");
    unbinder.rightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive_num, "field 'tvReceiveNum'");
    target.tvReceiveNum = (TextView) finder.castView(view, R.id.tv_receive_num, "field 'tvReceiveNum'");
    view = finder.findRequiredView(source, R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    target.tvSendOrderNum = (TextView) finder.castView(view, R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    target.tvTakeOrderNum = (TextView) finder.castView(view, R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    target.tvReminderOrderNum = (TextView) finder.castView(view, R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    target.tvBackOrderNum = (TextView) finder.castView(view, R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    view = finder.findRequiredView(source, R.id.iv_read_point, "field 'ivReadPoint'");
    target.ivReadPoint = (ImageView) finder.castView(view, R.id.iv_read_point, "field 'ivReadPoint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus each view that received a click listener. The views without listeners
   * need nothing kept here, since unbinding them only nulls the target field.
   */
  protected static class InnerUnbinder<T extends com.mirara.waimaibiz.fragment.OrderMangerFragment> implements Unbinder {
    private T target;

    View llReceiveOrderView;

    View llSendOrderView;

    View llTakeOrderView;

    View llReminderOrderView;

    View llBackOrderView;

    View scanView;

    View rightSecondView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so the owner must call unbind exactly
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the seven click listeners and sets every bound field of the target to null, in the
     * same order as bind; after this the target must not touch these fields.
     */
    protected void unbind(T target) {
      target.titleName = null;
      llReceiveOrderView.setOnClickListener(null);
      target.llReceiveOrder = null;
      llSendOrderView.setOnClickListener(null);
      target.llSendOrder = null;
      llTakeOrderView.setOnClickListener(null);
      target.llTakeOrder = null;
      llReminderOrderView.setOnClickListener(null);
      target.llReminderOrder = null;
      llBackOrderView.setOnClickListener(null);
      target.llBackOrder = null;
      target.viewPage = null;
      scanView.setOnClickListener(null);
      target.ivScan = null;
      target.rightTv = null;
      rightSecondView.setOnClickListener(null);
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

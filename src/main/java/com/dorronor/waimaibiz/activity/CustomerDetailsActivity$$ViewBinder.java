/*
 * Binds the customer-details screen's views to the fields of a CustomerDetailsActivity and returns
 * an unbinder that later clears them. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. The back button and the right icon also get click
 * listeners that forward to target.onClick, and the unbinder keeps those two views so it can
 * detach the listeners. unbind works only once and must follow bind, because the listener views
 * are recorded during bind.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.NoScrollListView;
import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class CustomerDetailsActivity$$ViewBinder<T extends CustomerDetailsActivity> implements ViewBinder<T> {
  /**
   * Protected so a subclass binder can supply its own unbinder subclass; bind always obtains the
   * unbinder through this method.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Each findRequiredView throws with the quoted description if the id is absent, and castView
   * throws if the view is not the field's type, so a layout missing any of these ids fails here
   * rather than later with a null field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.ivClientHead = finder.castView(view = finder.findRequiredView(source, R.id.iv_client_head, "field 'ivClientHead'"), R.id.iv_client_head, "field 'ivClientHead'");
    target.tvClientName = finder.castView(view = finder.findRequiredView(source, R.id.tv_client_name, "field 'tvClientName'"), R.id.tv_client_name, "field 'tvClientName'");
    target.tvClientPhone = finder.castView(view = finder.findRequiredView(source, R.id.tv_client_phone, "field 'tvClientPhone'"), R.id.tv_client_phone, "field 'tvClientPhone'");
    target.ivCall = finder.castView(view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'"), R.id.iv_call, "field 'ivCall'");
    target.tvOrderNum = finder.castView(view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvConsumeMoney = finder.castView(view = finder.findRequiredView(source, R.id.tv_consume_money, "field 'tvConsumeMoney'"), R.id.tv_consume_money, "field 'tvConsumeMoney'");
    target.listView = finder.castView(view = finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.tvOrderNumber = finder.castView(view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    // The description names both the field and the click method, so a missing view reports both
    // uses; the found view is also kept in view for the listener below.
    target.rightIv = finder.castView(view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'"), R.id.right_iv, "field 'rightIv'");
    // Recorded on the unbinder so releaseViews can remove the click listener later.
    unbinder.rightIvView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps
        // before they reach the activity's shared onClick, where the view id selects the action.
        target.onClick(p0);
      }
    });
    target.multiStateView = finder.castView(view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'"), R.id.multi_state_view, "field 'multiStateView'");
    // The back button has no field on the target; it is looked up only to attach the click
    // listener, and the unbinder keeps it for later removal.
    unbinder.titleBackView = view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the bound target and the two views that carry click listeners, so that unbinding can
   * undo both the field assignments and the listeners.
   */
  protected static class ActivityUnbinder<T extends CustomerDetailsActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View titleBackView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is set to null after the first release; the final
     * modifier stops subclasses from bypassing this guard.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned and detaches both click listeners. It relies on bind
     * having set rightIvView and titleBackView, otherwise the last two calls dereference null.
     */
    protected void releaseViews(T target) {
      target.titleName = null;
      target.ivClientHead = null;
      target.tvClientName = null;
      target.tvClientPhone = null;
      target.ivCall = null;
      target.tvOrderNum = null;
      target.tvConsumeMoney = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvOrderNumber = null;
      target.rightIv = null;
      target.multiStateView = null;
      rightIvView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
    }
  }
}

/*
 * Binds MoneyManagerActivity's views. bind finds each required view by id and casts it into the
 * matching activity field. It also attaches click listeners to the back, withdraw-list and
 * bill-list views, and all three forward to the activity's single onClick. The returned
 * ActivityUnbinder holds those three clickable views, because the activity has no fields for them.
 * That lets unbind detach their listeners and null the activity's view fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class MoneyManagerActivity$$ViewBinder<T extends MoneyManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the inflated layout lacks the id, so every view bound here must
    // exist in activity_money_manager.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
    target.lvMessage = finder.castView(finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'"), R.id.lv_message, "field 'lvMessage'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.multiStateView = finder.castView(finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'"), R.id.multi_state_view, "field 'multiStateView'");
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, and doClick passes the clicked
    // view through so onClick can switch on its id.
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.withdrawView = finder.findRequiredView(source, R.id.ll_withdraw_list, "method 'onClick'");
    unbinder.withdrawView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.billView = finder.findRequiredView(source, R.id.ll_bill_list, "method 'onClick'");
    unbinder.billView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected and non-final, so a subclass binder can override it to supply its own unbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends MoneyManagerActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which makes this field the "still bound" flag.
     */
    private T activity;

    View titleBackView;
    View withdrawView;
    View billView;

    protected ActivityUnbinder(T target) {
      this.activity = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      target.tvBalance = null;
      target.lvMessage = null;
      target.refreshLayout = null;
      target.multiStateView = null;

      // Listeners are cleared through the views held here, since the activity never stored these
      // three views.
      titleBackView.setOnClickListener(null);
      withdrawView.setOnClickListener(null);
      billView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.activity;
      // A second call finds null and throws, so each unbinder can unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.activity = null;
    }
  }
}

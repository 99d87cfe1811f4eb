/*
 * Binds every view field and click handler that ShopManagerFragment needs from its inflated
 * layout, then returns an Unbinder that undoes it. The bind method looks up each id in the source
 * view, casts it to the field's type and stores it on the target. For each clickable image, it
 * also attaches a listener that forwards to the target's single onViewClicked handler. Those
 * clickable views are also kept in the FragmentUnbinder, so unbind can detach their listeners
 * before it nulls the target's fields. A FragmentUnbinder can be used once: a second unbind
 * throws.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mirara.waimaibiz.R;

/**
 * T may be ShopManagerFragment or any subclass, so the same binder serves subclasses that keep
 * these fields.
 */
public class ShopManagerFragment$$ViewBinder<T extends ShopManagerFragment> implements ViewBinder<T> {
  /**
   * Hook for subclasses that need a FragmentUnbinder subtype carrying extra view references; bind
   * always obtains its unbinder through here.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * The source is the inflated root view. Every lookup is a required one, so a missing id or a
   * view of the wrong type makes Finder throw, and the quoted description ends up in that error
   * message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.tvTurnover = finder.castView(finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'"), R.id.tv_turnover, "field 'tvTurnover'");
    target.tvOrderCount = finder.castView(finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'"), R.id.tv_order_count, "field 'tvOrderCount'");
    // One local is reused for each clickable view; its current value must be stored on the
    // unbinder before the next lookup reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_waimai, "field 'ivWaimai' and method 'onViewClicked'");
    target.ivWaimai = finder.castView(view, R.id.iv_waimai, "field 'ivWaimai'");
    // Kept only so clearFields can remove this listener later; the target's own field is nulled
    // and could not be used for that.
    unbinder.viewWaimai = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to the same handler, which tells the entries apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tangshi, "field 'ivTangshi' and method 'onViewClicked'");
    target.ivTangshi = finder.castView(view, R.id.iv_tangshi, "field 'ivTangshi'");
    unbinder.viewTangshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
    unbinder.viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
    unbinder.viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_evaluation, "field 'ivEvaluation' and method 'onViewClicked'");
    target.ivEvaluation = finder.castView(view, R.id.iv_evaluation, "field 'ivEvaluation'");
    unbinder.viewEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delivery, "field 'ivDelivery' and method 'onViewClicked'");
    target.ivDelivery = finder.castView(view, R.id.iv_delivery, "field 'ivDelivery'");
    unbinder.viewDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_duizhang, "field 'ivDuizhang' and method 'onViewClicked'");
    target.ivDuizhang = finder.castView(view, R.id.iv_duizhang, "field 'ivDuizhang'");
    unbinder.viewDuizhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = finder.castView(view, R.id.iv_history, "field 'ivHistory'");
    unbinder.viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_setting, "field 'ivShopSetting' and method 'onViewClicked'");
    target.ivShopSetting = finder.castView(view, R.id.iv_shop_setting, "field 'ivShopSetting'");
    unbinder.viewShopSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler only get a field and are not tracked by the unbinder.
    target.srlRefresh = finder.castView(finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'"), R.id.srl_refresh, "field 'srlRefresh'");
    target.groupTangShi = finder.castView(finder.findRequiredView(source, R.id.group_tang_shi, "field 'groupTangShi'"), R.id.group_tang_shi, "field 'groupTangShi'");
    // bg1 is declared as a plain View, so no cast is needed.
    target.bg1 = finder.findRequiredView(source, R.id.bg1, "field 'bg1'");
    target.guideline1 = finder.castView(finder.findRequiredView(source, R.id.guideline1, "field 'guideline1'"), R.id.guideline1, "field 'guideline1'");
    target.tag1 = finder.castView(finder.findRequiredView(source, R.id.tag1, "field 'tag1'"), R.id.tag1, "field 'tag1'");
    target.tag2 = finder.castView(finder.findRequiredView(source, R.id.tag2, "field 'tag2'"), R.id.tag2, "field 'tag2'");
    target.tag3 = finder.castView(finder.findRequiredView(source, R.id.tag3, "field 'tag3'"), R.id.tag3, "field 'tag3'");
    target.guideline2 = finder.castView(finder.findRequiredView(source, R.id.guideline2, "field 'guideline2'"), R.id.guideline2, "field 'guideline2'");
    target.guideline3 = finder.castView(finder.findRequiredView(source, R.id.guideline3, "field 'guideline3'"), R.id.guideline3, "field 'guideline3'");
    target.tag4 = finder.castView(finder.findRequiredView(source, R.id.tag4, "field 'tag4'"), R.id.tag4, "field 'tag4'");
    target.tag12 = finder.castView(finder.findRequiredView(source, R.id.tag12, "field 'tag12'"), R.id.tag12, "field 'tag12'");
    target.tag5 = finder.castView(finder.findRequiredView(source, R.id.tag5, "field 'tag5'"), R.id.tag5, "field 'tag5'");
    target.tag6 = finder.castView(finder.findRequiredView(source, R.id.tag6, "field 'tag6'"), R.id.tag6, "field 'tag6'");
    target.tag7 = finder.castView(finder.findRequiredView(source, R.id.tag7, "field 'tag7'"), R.id.tag7, "field 'tag7'");
    target.tag8 = finder.castView(finder.findRequiredView(source, R.id.tag8, "field 'tag8'"), R.id.tag8, "field 'tag8'");
    target.tag9 = finder.castView(finder.findRequiredView(source, R.id.tag9, "field 'tag9'"), R.id.tag9, "field 'tag9'");
    target.tag10 = finder.castView(finder.findRequiredView(source, R.id.tag10, "field 'tag10'"), R.id.tag10, "field 'tag10'");
    target.tag11 = finder.castView(finder.findRequiredView(source, R.id.tag11, "field 'tag11'"), R.id.tag11, "field 'tag11'");
    // The same find, cast, track and listen pattern as above, for the entries whose visibility the
    // fragment sets from server data.
    view = finder.findRequiredView(source, R.id.iv_yOrder, "field 'ivYOrder' and method 'onViewClicked'");
    target.ivYOrder = finder.castView(view, R.id.iv_yOrder, "field 'ivYOrder'");
    unbinder.viewYOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYOrder = finder.castView(finder.findRequiredView(source, R.id.tv_yOrder, "field 'tvYOrder'"), R.id.tv_yOrder, "field 'tvYOrder'");
    view = finder.findRequiredView(source, R.id.iv_yBills, "field 'ivYBills' and method 'onViewClicked'");
    target.ivYBills = finder.castView(view, R.id.iv_yBills, "field 'ivYBills'");
    unbinder.viewYBills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYBills = finder.castView(finder.findRequiredView(source, R.id.tv_yBills, "field 'tvYBills'"), R.id.tv_yBills, "field 'tvYBills'");
    view = finder.findRequiredView(source, R.id.iv_yGoods, "field 'ivYGoods' and method 'onViewClicked'");
    target.ivYGoods = finder.castView(view, R.id.iv_yGoods, "field 'ivYGoods'");
    unbinder.viewYGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = finder.castView(view, R.id.iv_live, "field 'ivLive'");
    unbinder.viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYGoods = finder.castView(finder.findRequiredView(source, R.id.tv_yGoods, "field 'tvYGoods'"), R.id.tv_yGoods, "field 'tvYGoods'");
    target.tvLive = finder.castView(finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'"), R.id.tv_live, "field 'tvLive'");
    // The unbinder is returned only after every lookup has succeeded. If one throws, the caller
    // gets none, so clearFields never runs with a view field left null.
    return unbinder;
  }

  /**
   * Holds the target and the clickable views from one bind call, so that call can be undone.
   */
  protected static class FragmentUnbinder<T extends ShopManagerFragment> implements Unbinder {
    /**
     * Null once unbind has run, which marks this unbinder as spent.
     */
    private T target;

    /**
     * Each view field keeps the view a click listener was set on. clearFields dereferences them
     * without null checks, relying on bind having filled all of them.
     */
    View viewWaimai;

    View viewTangshi;

    View viewTime;

    View viewActivity;

    View viewEvaluation;

    View viewDelivery;

    View viewDuizhang;

    View viewHistory;

    View viewShopSetting;

    View viewYOrder;

    View viewYBills;

    View viewYGoods;

    View viewLive;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Undoes bind field by field: for each clickable view it first removes the listener, which
     * captures the target, then nulls the matching target field. Every other bound field is simply
     * nulled.
     */
    protected void clearFields(T target) {
      target.tvTurnover = null;
      target.tvOrderCount = null;
      viewWaimai.setOnClickListener(null);
      target.ivWaimai = null;
      viewTangshi.setOnClickListener(null);
      target.ivTangshi = null;
      viewTime.setOnClickListener(null);
      target.ivTime = null;
      viewActivity.setOnClickListener(null);
      target.ivActivity = null;
      viewEvaluation.setOnClickListener(null);
      target.ivEvaluation = null;
      viewDelivery.setOnClickListener(null);
      target.ivDelivery = null;
      viewDuizhang.setOnClickListener(null);
      target.ivDuizhang = null;
      viewHistory.setOnClickListener(null);
      target.ivHistory = null;
      viewShopSetting.setOnClickListener(null);
      target.ivShopSetting = null;
      target.srlRefresh = null;
      target.groupTangShi = null;
      target.bg1 = null;
      target.guideline1 = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.guideline2 = null;
      target.guideline3 = null;
      target.tag4 = null;
      target.tag12 = null;
      target.tag5 = null;
      target.tag6 = null;
      target.tag7 = null;
      target.tag8 = null;
      target.tag9 = null;
      target.tag10 = null;
      target.tag11 = null;
      viewYOrder.setOnClickListener(null);
      target.ivYOrder = null;
      target.tvYOrder = null;
      viewYBills.setOnClickListener(null);
      target.ivYBills = null;
      target.tvYBills = null;
      viewYGoods.setOnClickListener(null);
      target.ivYGoods = null;
      viewLive.setOnClickListener(null);
      target.ivLive = null;
      target.tvYGoods = null;
      target.tvLive = null;
    }

    @Override
    public final void unbind() {
      // Read into a local so the spent check and the clearing act on the same reference.
      T target = this.target;
      // A second unbind call fails here instead of running into the view fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Cleared only after clearFields returns, so a later call hits the check above.
      this.target = null;
    }
  }
}

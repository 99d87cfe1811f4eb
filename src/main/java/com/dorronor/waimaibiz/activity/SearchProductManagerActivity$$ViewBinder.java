/*
 * Wires SearchProductManagerActivity's layout to its fields and its click handler. bind looks up
 * each required view in the source through the Finder, casts it into the matching activity field,
 * and attaches debounced click listeners that all forward to target.onClick. The four clickable
 * views are kept on the returned ActivityUnbinder. Its unbind later detaches those listeners and
 * nulls the view fields, and a second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.ClearEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

public class SearchProductManagerActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.SearchProductManagerActivity>
    implements ViewBinder<T> {
  /**
   * Each findRequiredView call carries text naming the field or method that needs the view, so a
   * missing id fails with that text instead of leaving a null field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // right_tv is both the titleRight field and a click source, so the same view is cast into the
    // field and also kept on the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    unbinder.rightTitleView = view;
    // doClick passes the clicked view on, so onClick can tell the sources apart by id. Rapid
    // repeat taps are ignored until the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomOne = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_one, "field 'llBottomOne'"), R.id.ll_bottom_one, "field 'llBottomOne'");
    target.ivSelectBg = finder.castView(finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'"), R.id.iv_select_bg, "field 'ivSelectBg'");
    target.llAllSelect = finder.castView(finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'"), R.id.ll_all_select, "field 'llAllSelect'");
    target.llGroupStatus = finder.castView(finder.findRequiredView(source, R.id.ll_group_status, "field 'llGroupStatus'"), R.id.ll_group_status, "field 'llGroupStatus'");
    target.llBottomTwo = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_two, "field 'llBottomTwo'"), R.id.ll_bottom_two, "field 'llBottomTwo'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.tvShelveStatus = finder.castView(finder.findRequiredView(source, R.id.tv_shelve_status, "field 'tvShelveStatus'"), R.id.tv_shelve_status, "field 'tvShelveStatus'");
    target.etOrderNum = finder.castView(finder.findRequiredView(source, R.id.et_order_num, "field 'etOrderNum'"), R.id.et_order_num, "field 'etOrderNum'");
    target.llNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    // iv_back, ll_add_product and ll_product_manager have no field of their own, so the reference
    // held on the unbinder is the one used later to clear their listeners.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_product, "method 'onClick'");
    unbinder.addProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "method 'onClick'");
    unbinder.productManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder return its own ActivityUnbinder subtype.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus every view that got a listener in bind.
   */
  protected static class ActivityUnbinder<T extends com.dorronor.waimaibiz.activity.SearchProductManagerActivity> implements Unbinder {
    private T target;

    View rightTitleView;

    View backView;

    View addProductView;

    View productManagerView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Must mirror bind: each view given a listener is cleared here, and each field written in bind
     * is reset to null.
     */
    protected void unbindViews(T target) {
      rightTitleView.setOnClickListener(null);
      target.titleRight = null;
      target.llBottomOne = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llGroupStatus = null;
      target.llBottomTwo = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvShelveStatus = null;
      target.etOrderNum = null;
      target.llNoData = null;
      backView.setOnClickListener(null);
      addProductView.setOnClickListener(null);
      productManagerView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target doubles as the already-unbound flag; it is nulled after unbindViews, so a second
      // call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}

/*
 * Binds the views of an EvalueManagerActivity layout into the activity's fields by id, and wires
 * four of those views to the activity's onClick. ButterKnife's findRequiredView throws when an id
 * is missing, and the description string it is given names the field or method in that error.
 * Clicks go through a DebouncingOnClickListener, which drops rapid repeat clicks before they reach
 * target.onClick. bind returns an ActivityUnbinder that keeps the four clickable views so that
 * unbind can remove their listeners and null the activity's fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

public class EvalueManagerActivity$$ViewBinder<T extends EvalueManagerActivity> implements ViewBinder<T> {
  /**
   * bind gets its unbinder only through this method, so a subclass binder can return an
   * ActivityUnbinder subclass that clears more fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be stored on it as soon
    // as it is found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The description names both the field and the onClick method, so an error for a missing
    // ll_content reports both uses of the view.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The raw view is kept on the unbinder, so clearFields can still reach it to drop the listener
    // even after the target's field is nulled.
    unbinder.contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    target.tvSatisfaction = finder.castView(view, R.id.tv_satisfaction, "field 'tvSatisfaction'");
    view = finder.findRequiredView(source, R.id.ll_satisfaction, "field 'llSatisfaction' and method 'onClick'");
    target.llSatisfaction = finder.castView(view, R.id.ll_satisfaction, "field 'llSatisfaction'");
    unbinder.satisfactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onClick'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    unbinder.statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    // title_back has no field on the activity, so the unbinder's backView is the only kept
    // reference to it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target until unbind; a null target means the bindings were already cleared.
   */
  protected static class ActivityUnbinder<T extends EvalueManagerActivity> implements Unbinder {
    protected T target;

    View contentView;

    View satisfactionView;

    View statusView;

    View backView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * bind must have finished before this runs, because the four stored views are read here to
     * remove their listeners while each bound field on the target is set to null.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.llNoData = null;
      target.listView = null;
      target.refreshLayout = null;
      target.tvContent = null;
      contentView.setOnClickListener(null);
      target.llContent = null;
      target.tvSatisfaction = null;
      satisfactionView.setOnClickListener(null);
      target.llSatisfaction = null;
      target.tvStatus = null;
      statusView.setOnClickListener(null);
      target.llStatus = null;
      target.line = null;
      backView.setOnClickListener(null);
    }
  }
}

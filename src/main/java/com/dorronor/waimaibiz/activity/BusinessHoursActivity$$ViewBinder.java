/*
 * Wires BusinessHoursActivity's annotated fields and click handler to views found by id in the
 * given source. bind looks up four views and casts them into the activity's fields, then routes
 * clicks on three more views to the activity's single onViewClicked, keeping those three views in
 * a BindingUnbinder. The returned unbinder reverses all of it: it nulls the fields and removes the
 * listeners, and it can be used only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class BusinessHoursActivity$$ViewBinder<T extends BusinessHoursActivity> implements ViewBinder<T> {
  protected BusinessHoursActivity$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
    return new BusinessHoursActivity$$ViewBinder.BindingUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each click view can be stored on it as it is found;
    // unbindViews later reads those three fields to detach the listeners.
    BusinessHoursActivity$$ViewBinder.BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = (View) finder.findRequiredView(source, R.id.rv_week, "field 'rvWeek'");
    target.rvWeek = (RecyclerView) finder.castView(view, R.id.rv_week, "field 'rvWeek'");
    view = (View) finder.findRequiredView(source, R.id.ll_all_period, "field 'llAllPeriod'");
    target.llAllPeriod = (LinearLayout) finder.castView(view, R.id.ll_all_period, "field 'llAllPeriod'");
    view = (View) finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = (SimpleMultiStateView) finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    unbinder.backView = view;
    // Each listener only forwards to target.onViewClicked, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_time, "method 'onViewClicked'");
    unbinder.addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target plus the three views that got listeners, since the activity keeps no field
   * for them.
   */
  protected static class BindingUnbinder<T extends BusinessHoursActivity> implements Unbinder {
    private T target;

    View backView;

    View addTimeView;

    View commitView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      target.rvWeek = null;
      target.llAllPeriod = null;
      target.multiStateView = null;

      backView.setOnClickListener(null);
      addTimeView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target after unbindViews is what makes this unbinder single-use.
      this.target = null;
    }
  }
}

/*
 * Wires EditorSendTimeActivity's three TextView fields and four clickable views to the views found
 * in source, and returns an Unbinder that later reverses that wiring. bind looks each view up as
 * required, casts the field views to their declared types, and keeps the click-only views in
 * ActivityBinding so their listeners can be removed on unbind. Every click goes to the activity's
 * single onClick, which tells the views apart by id.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class EditorSendTimeActivity$$ViewBinder<T extends EditorSendTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityBinding unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view stops binding here instead of leaving a null field.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
    // The click-only views have no field on the activity, so the binding holds them; clearFields
    // needs these references to detach the listeners.
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    ((View) unbinder.titleBackView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
        // run onClick twice.
        target.onClick(p0);
      }
    });
    unbinder.keepView = finder.findRequiredView(source, R.id.bt_keep, "method 'onClick'");
    ((View) unbinder.keepView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.startTimeView = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    ((View) unbinder.startTimeView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.endTimeView = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    ((View) unbinder.endTimeView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ActivityBinding<T> createUnbinder(T target) {
    return new ActivityBinding<T>(target);
  }

  protected static class ActivityBinding<T extends EditorSendTimeActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View keepView;

    View startTimeView;

    View endTimeView;

    protected ActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once, because the first call nulls target and a second call then
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the activity's view fields and removes each click listener, so the views stop holding
     * the activity through their listeners.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.tvStartTime = null;
      target.tvEndTime = null;
      ((View) titleBackView).setOnClickListener(null);
      ((View) keepView).setOnClickListener(null);
      ((View) startTimeView).setOnClickListener(null);
      ((View) endTimeView).setOnClickListener(null);
    }
  }
}

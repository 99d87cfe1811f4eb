/*
 * Connects the classify form's layout views to the activity's fields by resource ID and routes
 * taps to the activity. bind looks up each view in the source and stores it in the target. For
 * eight of the views it also attaches a click listener that forwards to onViewClicked, and records
 * that view in the returned unbinder. Calling unbind once on that unbinder removes those listeners
 * and nulls every bound field, so the views can be released after the screen closes.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

/**
 * Generic over subclasses of the activity so the same binding code fills fields declared there, as
 * long as the fields are visible to this package.
 */
public class AddOrModifyClassify$$ViewBinder<T extends AddOrModifyClassify> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target,
      Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found; subclasses can supply their own through createUnbinder.
    ClassifyUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the ID is absent from the source. The description string names
    // the field and the method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbindViews can detach this exact listener later, even after the target's field has
    // been set to null.
    unbinder.titleBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which helps
    // keep actions such as save from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields get no listener, so they have no matching field in the unbinder and
    // only their target fields are cleared on unbind.
    target.etClassfyName = finder.castView(finder.findRequiredView(source, R.id.et_classfy_name, "field 'etClassfyName'"), R.id.et_classfy_name, "field 'etClassfyName'");
    target.etSortNum = finder.castView(finder.findRequiredView(source, R.id.et_sort_num, "field 'etSortNum'"), R.id.et_sort_num, "field 'etSortNum'");
    view = finder.findRequiredView(source, R.id.tv_custom_display, "field 'tvCustomDisplay' and method 'onViewClicked'");
    target.tvCustomDisplay = finder.castView(view, R.id.tv_custom_display, "field 'tvCustomDisplay'");
    unbinder.customDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_display, "field 'tvNoDisplay' and method 'onViewClicked'");
    target.tvNoDisplay = finder.castView(view, R.id.tv_no_display, "field 'tvNoDisplay'");
    unbinder.noDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_display, "field 'tvAllDisplay' and method 'onViewClicked'");
    target.tvAllDisplay = finder.castView(view, R.id.tv_all_display, "field 'tvAllDisplay'");
    unbinder.allDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = finder.castView(view, R.id.bt_save, "field 'bt_save'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound for reading or updating only; onViewClicked never receives them.
    target.textView17 = finder.castView(finder.findRequiredView(source, R.id.textView17, "field 'textView17'"), R.id.textView17, "field 'textView17'");
    target.constraintLayout = finder.castView(finder.findRequiredView(source, R.id.constraintLayout, "field 'constraintLayout'"), R.id.constraintLayout, "field 'constraintLayout'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    return unbinder;
  }

  /**
   * Hook so a subclass binder can return an unbinder that also clears its own extra fields.
   */
  protected ClassifyUnbinder<T> createUnbinder(T target) {
    return new ClassifyUnbinder<T>(target);
  }

  /**
   * Holds the target and the eight clickable views found during bind. Its single unbind call
   * undoes everything bind set up.
   */
  protected static class ClassifyUnbinder<T extends AddOrModifyClassify> implements Unbinder {
    private T target;

    View titleBackView;

    View rightTvView;

    View customDisplayView;

    View noDisplayView;

    View allDisplayView;

    View startTimeView;

    View endTimeView;

    View saveView;

    protected ClassifyUnbinder(T target) {
      this.target = target;
    }

    /**
     * Assumes bind completed, since every recorded view is dereferenced here. Listeners are
     * removed before the matching field is nulled.
     */
    protected void unbindViews(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.etClassfyName = null;
      target.etSortNum = null;
      customDisplayView.setOnClickListener(null);
      target.tvCustomDisplay = null;
      noDisplayView.setOnClickListener(null);
      target.tvNoDisplay = null;
      allDisplayView.setOnClickListener(null);
      target.tvAllDisplay = null;
      startTimeView.setOnClickListener(null);
      target.tvStartTime = null;
      endTimeView.setOnClickListener(null);
      target.tvEndTime = null;
      saveView.setOnClickListener(null);
      target.bt_save = null;
      target.textView17 = null;
      target.constraintLayout = null;
      target.titleName = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target makes the unbinder single-use and lets the activity be collected.
      this.target = null;
    }
  }
}

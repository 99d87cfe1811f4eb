/*
 * Binds the views of an AddOrModifyClassify instance and later undoes that binding. bind looks up
 * each required view by id through the Finder and casts it into the matching target field. For the
 * eight clickable views, it also attaches a debouncing click listener that forwards to
 * target.onViewClicked and records the view in the returned InnerUnbinder. The unbinder uses those
 * recorded views to detach the listeners and nulls every bound field, so bind must run before
 * unbind, and unbind may run only once.
 */
package com.mirara.waimaibiz.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class AddOrModifyClassify$$ViewBinder<T extends com.mirara.waimaibiz.activity.AddOrModifyClassify> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found; subclasses can supply their own through createUnbinder.
    AddOrModifyClassify$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is not in source, and the description string names the
    // field and method for that error. The same local view is reused for every lookup, so each
    // clickable view is copied into the unbinder before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches onViewClicked
    // once. All eight clickable views share that one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_classfy_name, "field 'etClassfyName'");
    target.etClassfyName = finder.castView(view, R.id.et_classfy_name, "field 'etClassfyName'");
    view = finder.findRequiredView(source, R.id.et_sort_num, "field 'etSortNum'");
    target.etSortNum = finder.castView(view, R.id.et_sort_num, "field 'etSortNum'");
    view = finder.findRequiredView(source, R.id.tv_custom_display, "field 'tvCustomDisplay' and method 'onViewClicked'");
    target.tvCustomDisplay = finder.castView(view, R.id.tv_custom_display, "field 'tvCustomDisplay'");
    unbinder.customDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_display, "field 'tvNoDisplay' and method 'onViewClicked'");
    target.tvNoDisplay = finder.castView(view, R.id.tv_no_display, "field 'tvNoDisplay'");
    unbinder.noDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_display, "field 'tvAllDisplay' and method 'onViewClicked'");
    target.tvAllDisplay = finder.castView(view, R.id.tv_all_display, "field 'tvAllDisplay'");
    unbinder.allDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = finder.castView(view, R.id.bt_save, "field 'bt_save'");
    unbinder.saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views get no listener, so they are not kept on the unbinder, and unbind only
    // nulls their fields.
    view = finder.findRequiredView(source, R.id.textView17, "field 'textView17'");
    target.textView17 = finder.castView(view, R.id.textView17, "field 'textView17'");
    view = finder.findRequiredView(source, R.id.constraintLayout, "field 'constraintLayout'");
    target.constraintLayout = finder.castView(view, R.id.constraintLayout, "field 'constraintLayout'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    return unbinder;
  }

  /**
   * Hook for subclasses to return their own InnerUnbinder; the default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the clickable views found by bind, which are the only references unbind
   * needs to remove the listeners.
   */
  protected static class InnerUnbinder<T extends com.mirara.waimaibiz.activity.AddOrModifyClassify> implements Unbinder {
    private T target;

    View titleBackView;

    View rightTvView;

    View customDisplayView;

    View noDisplayView;

    View allDisplayView;

    View startTimeView;

    View endTimeView;

    View saveButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // touching nulled fields; target is cleared only after the subclass hook returns.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener through its stored view before nulling the matching target field,
     * then nulls the fields that had no listener; every stored view must be non-null, as it is
     * after a completed bind.
     */
    protected void unbind(T target) {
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

      saveButtonView.setOnClickListener(null);
      target.bt_save = null;

      target.textView17 = null;

      target.constraintLayout = null;

      target.titleName = null;
    }
  }
}

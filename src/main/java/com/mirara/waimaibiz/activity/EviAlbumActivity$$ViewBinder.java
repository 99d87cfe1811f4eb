/*
 * Wires EviAlbumActivity's views to its fields and its click handling. bind looks up each required
 * view in the source, casts it into the matching field of the target, and gives the title-right,
 * bottom, second-right and back views a debouncing listener that forwards each click to
 * target.onClick. The views that carry listeners are also kept in an InnerUnbinder. unbind later
 * uses them to drop those listeners and null the fields, and it works once per bind.
 */
package com.mirara.waimaibiz.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class EviAlbumActivity$$ViewBinder<T extends EviAlbumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    // Kept so unbind can detach the listener even after target.titleRight has been nulled.
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    unbinder.tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_right, "field 'tvSecondRight' and method 'onClick'");
    target.tvSecondRight = finder.castView(view, R.id.tv_second_right, "field 'tvSecondRight'");
    unbinder.tvSecondRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back is looked up only for its click; the activity has no field for it, so nothing is
    // cast or assigned.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EviAlbumActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View titleRightView;

    View tvBottomView;

    View tvSecondRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners through the saved views and fields through target. findRequiredView fails
     * during bind when a view is missing, so all four saved views are set by the time this runs.
     */
    protected void unbind(T target) {
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.gridView = null;
      tvBottomView.setOnClickListener(null);
      target.tvBottom = null;
      tvSecondRightView.setOnClickListener(null);
      target.tvSecondRight = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

/*
 * Wires EviAlbumActivity's annotated view fields and its click handler to the inflated layout, and
 * later reverses that wiring. bind looks up each required view in the source and casts it into the
 * matching target field. For clickable views it attaches a debouncing listener that forwards to
 * target.onClick. Those views are also kept on the unbinder, so their listeners can be cleared
 * even when the target has no field for them, as with the back button. unbind may run only once:
 * it nulls the target's fields, detaches the four listeners and drops the target reference.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class EviAlbumActivity$$ViewBinder<T extends EviAlbumActivity> implements ViewBinder<T> {
  /**
   * Protected factory, so a subclass binder can supply its own unbinder type; bind calls it before
   * any lookup.
   */
  protected EviAlbumUnbinder<T> createUnbinder(T target) {
    return new EviAlbumUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    EviAlbumUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails here instead of leaving a
    // null field.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    unbinder.titleRightView = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(unbinder.titleRightView, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
    unbinder.tvBottomView = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(unbinder.tvBottomView, R.id.tv_bottom, "field 'tvBottom'");
    unbinder.tvBottomView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.tvSecondRightView = finder.findRequiredView(source, R.id.tv_second_right, "field 'tvSecondRight' and method 'onClick'");
    target.tvSecondRight = finder.castView(unbinder.tvSecondRightView, R.id.tv_second_right, "field 'tvSecondRight'");
    unbinder.tvSecondRightView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is looked up only for its click listener; no target field receives it.
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class EviAlbumUnbinder<T extends EviAlbumActivity> implements Unbinder {
    private T target;

    View titleRightView;

    View tvBottomView;

    View tvSecondRightView;

    View titleBackView;

    protected EviAlbumUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      target.titleRight = null;
      target.gridView = null;
      target.tvBottom = null;
      target.tvSecondRight = null;
      // Listeners are removed through the views held on the unbinder, not through the target
      // fields, which were just set to null.
      titleRightView .setOnClickListener(null);
      tvBottomView .setOnClickListener(null);
      tvSecondRightView .setOnClickListener(null);
      titleBackView .setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}

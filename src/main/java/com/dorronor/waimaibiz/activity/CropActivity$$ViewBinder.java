/*
 * Assigns the crop screen's three views to CropActivity's fields by id and returns an unbinder
 * that nulls them again. No listeners are attached here, so unbinding has nothing to detach; click
 * handling is set up in the activity itself.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.isseiaoki.simplecropview.CropImageView;
import com.mirara.waimaibiz.R;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CropActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails when its id is absent from the layout, so all three views are required.
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'");
    target.cropImageView = (CropImageView) finder.castView(view, R.id.cropImageView, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'");
    target.ivDone = (ImageView) finder.castView(view, R.id.iv_done, "field 'ivDone'");
    return unbinder;
  }

  protected CropActivityUnbinder<T> createUnbinder(T target) {
    return new CropActivityUnbinder<T>(target);
  }

  protected static class CropActivityUnbinder<T extends CropActivity> implements Unbinder {
    private T target;

    protected CropActivityUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.cropImageView = null;
      target.ivBack = null;
      target.ivDone = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so calling unbind twice throws rather than
      // repeating the field clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}

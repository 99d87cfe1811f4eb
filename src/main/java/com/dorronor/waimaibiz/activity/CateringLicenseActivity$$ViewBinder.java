/*
 * Wires the views and click handling of a CateringLicenseActivity. bind looks up each required
 * view by id in the source and stores it in the activity's fields. It routes clicks on the photo
 * frame, keep button and back view to the activity's onClick through debouncing listeners. The
 * returned ActivityUnbinder holds the three clickable views so that unbind can later null the
 * fields and remove those listeners, once per bind.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class CateringLicenseActivity$$ViewBinder<T extends CateringLicenseActivity> implements ViewBinder<T> {


  /**
   * Hook that a subclass can override to supply its own unbinder; bind calls it first so each
   * clickable view can be stored on it as it is found.
   */
  protected ActivityUnbinder<T> createUnbinder(T target){
    return new ActivityUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);

    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etCateringNum = finder.castView(finder.findRequiredView(source, R.id.et_catering_num, "field 'etCateringNum'"), R.id.et_catering_num, "field 'etCateringNum'");
    target.ivMyPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto'"), R.id.iv_my_photo, "field 'ivMyPhoto'");
    // Fetched once and kept on the unbinder because this view both fills a field and gets a
    // listener that unbindViews must later remove.
    unbinder.photoFrameView = finder.findRequiredView(source, R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = finder.castView(unbinder.photoFrameView, R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    unbinder.photoFrameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    unbinder.keepButtonView = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(unbinder.keepButtonView, R.id.bt_keep, "field 'btKeep'");
    unbinder.keepButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view only gets a listener and is never stored on the target, so unbindViews clears
    // its listener but has no field to null.
    unbinder.backButtonView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    return unbinder;
  }

  protected static class ActivityUnbinder<T extends CateringLicenseActivity> implements Unbinder {
    private T target;

    View photoFrameView;
    View keepButtonView;
    View backButtonView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target){
      target.titleName = null;
      target.etCateringNum = null;
      target.ivMyPhoto = null;
      target.fLAddMyPhoto = null;
      target.btKeep = null;

      photoFrameView.setOnClickListener(null);
      keepButtonView.setOnClickListener(null);
      backButtonView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks the bindings as cleared, so a second unbind fails here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}

/*
 * Connects LookImageActivity's pager field to the layout view with id look_img_pager and returns
 * an unbinder that later sets that field back to null. findRequiredView fails when the view is
 * missing, and castView checks its type.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class LookImageActivity$$ViewBinder<T extends LookImageActivity> implements ViewBinder<T> {
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);

    target.lookImgPager = finder.castView(finder.findRequiredView(source, R.id.look_img_pager, "field 'lookImgPager'"), R.id.look_img_pager, "field 'lookImgPager'");

    return unbinder;
  }

  protected static class ActivityUnbinder<T extends LookImageActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.lookImgPager = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the target lets the null check above reject a second unbind.
      this.target = null;
    }
  }
}

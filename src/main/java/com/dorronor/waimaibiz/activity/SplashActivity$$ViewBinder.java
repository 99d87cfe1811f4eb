/*
 * Binds the splash image to SplashActivity.ivSplash and returns an unbinder that nulls it again.
 * There are no click handlers, so unbinding only clears that field.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  /**
   * Overridable hook for supplying the unbinder that bind returns.
   */
  protected SplashActivity$$ViewBinder.SplashViewUnbinder<T> createUnbinder(T target) {
    return new SplashActivity$$ViewBinder.SplashViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SplashActivity$$ViewBinder.SplashViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Throws if iv_splash is absent from source, naming the field in the message.
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'");
    target.ivSplash = finder.castView(view, R.id.iv_splash, "field 'ivSplash'");
    return viewBinding;
  }

  protected static class SplashViewUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected SplashViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.ivSplash = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The unbinder is single use: a second call throws, and target is nulled after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

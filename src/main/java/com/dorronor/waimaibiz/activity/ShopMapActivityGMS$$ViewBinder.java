/*
 * Binds ShopMapActivityGMS's title back image and title text from the layout, and sends debounced
 * clicks on the back image to onViewClicked. Only the back view gets a listener, so only it is
 * kept on the unbinder. unbind detaches that listener, clears both fields and then refuses a
 * second call.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ShopMapActivityGMS$$ViewBinder<T extends ShopMapActivityGMS> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    GmsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description when the id is missing, so a bad layout fails
    // during binding.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    return unbinder;
  }

  protected static class GmsUnbinder<T extends ShopMapActivityGMS> implements Unbinder {
    private T target;

    View titleBackView;

    protected GmsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing target after release is what makes the null check above reject repeat calls.
      this.target = null;
    }

    protected void releaseViews(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
    }
  }

  protected GmsUnbinder<T> createUnbinder(T target) {
    return new GmsUnbinder<T>(target);
  }
}

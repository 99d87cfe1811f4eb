/*
 * Connects a PriceDescDialog to its layout views. bind looks up the vertical container and the
 * close button by id, stores the container on the dialog, and routes close-button clicks to
 * onViewClicked. The returned unbinder keeps the close view so that unbind can detach its listener
 * and null the container field, and unbind may run only once per bind.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class PriceDescDialog$$ViewBinder<T extends PriceDescDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    PriceDescUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.ll_container_vertical, "field 'llContainerVertical'");
    target.llContainerVertical = finder.castView(view, R.id.ll_container_vertical, "field 'llContainerVertical'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected PriceDescUnbinder<T> createUnbinder(T target) {
    return new PriceDescUnbinder<T>(target);
  }

  protected static class PriceDescUnbinder<T extends PriceDescDialog> implements Unbinder {
    private T target;

    View closeView;

    protected PriceDescUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.llContainerVertical = null;

      closeView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}

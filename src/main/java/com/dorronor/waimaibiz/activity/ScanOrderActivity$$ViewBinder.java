/*
 * Binds ScanOrderActivity's title text, scanner view and two clickable views (back and manual
 * input) to the activity, and sends both clicks to its single onClick, which tells them apart by
 * view id. bind fills the activity fields and keeps the two clickable views on the returned
 * unbinder so that unbind can detach their listeners. unbind works once; a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.mirara.waimaibiz.R;

public class ScanOrderActivity$$ViewBinder<T extends ScanOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    ScanOrderViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.zxingview = (ZXingView) finder.castView(finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'"), R.id.zxingview, "field 'zxingview'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewBinding.backView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_input, "method 'onClick'");
    viewBinding.inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected ScanOrderViewUnbinder<T> createUnbinder(T target) {
    return new ScanOrderViewUnbinder<T>(target);
  }

  protected static class ScanOrderViewUnbinder<T extends ScanOrderActivity> implements Unbinder {
    /**
     * Non-null only while bound; unbind sets it to null, which also marks the bindings as cleared.
     */
    private T target;

    View backView;

    View inputView;

    protected ScanOrderViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only the references and listeners are dropped; the views themselves are left untouched.
     */
    protected void unbindViews(T target) {
      target.titleName = null;
      target.zxingview = null;

      backView.setOnClickListener(null);
      inputView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target makes any later unbind call hit the IllegalStateException above.
      this.target = null;
    }
  }
}

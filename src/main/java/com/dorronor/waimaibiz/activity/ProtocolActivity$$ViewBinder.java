/*
 * Binds ProtocolActivity's views for ButterKnife: it stores the title, the web view and both
 * buttons in their fields, and routes button clicks to onClick. The returned unbinder keeps the
 * target and the two button views, so unbind can remove the listeners and null all four fields. It
 * can be used once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ProtocolUnbinder<T> unbinder = createUnbinder(target);
    // Both display views must exist in the layout, or the lookup fails with an exception that
    // names the field.
    target.pTitle = finder.castView(finder.findRequiredView(source, R.id.p_title, "field 'pTitle'"), R.id.p_title, "field 'pTitle'");
    target.pContent = finder.castView(finder.findRequiredView(source, R.id.p_content, "field 'pContent'"), R.id.p_content, "field 'pContent'");
    View view;
    // Each button is stored in its field and also recorded on the unbinder so its listener can be
    // removed later.
    view = finder.findRequiredView(source, R.id.b_confirm, "field 'bConfirm' and method 'onClick'");
    target.bConfirm = finder.castView(view, R.id.b_confirm, "field 'bConfirm'");
    unbinder.confirmView = view;
    // The debounced listener forwards the tap to onClick, which tells confirm from cancel by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.b_cancel, "field 'bCancel' and method 'onClick'");
    target.bCancel = finder.castView(view, R.id.b_cancel, "field 'bCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ProtocolUnbinder<T> createUnbinder(T target) {
    return new ProtocolUnbinder<>(target);
  }

  protected static class ProtocolUnbinder<T extends ProtocolActivity> implements Unbinder {
    private T target;

    View confirmView;

    View cancelView;

    protected ProtocolUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds a null target and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Nulls each field set in bind and removes both button listeners.
     */
    protected void unbindViews(T target) {
      target.pTitle = null;
      target.pContent = null;
      confirmView.setOnClickListener(null);
      target.bConfirm = null;
      cancelView.setOnClickListener(null);
      target.bCancel = null;
    }
  }
}

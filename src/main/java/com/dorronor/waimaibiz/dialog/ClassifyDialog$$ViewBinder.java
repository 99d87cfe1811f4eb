/*
 * Connects a ClassifyDialog's annotated view fields and its click handler to the views of the
 * dialog's layout, and can undo that later. bind looks up each required view, casts it into the
 * target field, and routes clicks on the cancel and confirm views to onViewClicked. It returns an
 * Unbinder that keeps the two clickable views, so unbind can detach their listeners and null the
 * fields.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ClassifyDialog$$ViewBinder<T extends ClassifyDialog> implements ViewBinder<T> {
  protected ClassifyDialog$$ViewBinder.ClassifyDialogUnbinder<T> createUnbinder(T target) {
    return new ClassifyDialogUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ClassifyDialog$$ViewBinder.ClassifyDialogUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws when the layout lacks this id, so the dialog's layout must contain
    // all three views before bind runs.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    viewBinding.cancelView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the main thread
    // re-enables clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    viewBinding.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvList gets no listener, so the unbinder keeps no view for it.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    return viewBinding;
  }

  /**
   * Holds the target until unbind runs, plus the clickable views whose listeners it must remove.
   */
  protected static class ClassifyDialogUnbinder<T extends ClassifyDialog> implements Unbinder {
    private T target;

    View cancelView;

    View confirmView;

    protected ClassifyDialogUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.tvCancle = null;
      confirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.rvList = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

/*
 * Links EditDialog's title, input, confirm and cancel fields to views in its layout and sends taps
 * on confirm and cancel to onViewClicked. bind fills the fields in layout order and returns an
 * Unbinder holding the two clickable views. unbind removes their listeners, nulls all four fields,
 * and may run only once per bind.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class EditDialog$$ViewBinder<T extends EditDialog> implements ViewBinder<T> {
  protected EditDialog$$ViewBinder.EditDialogUnbinder<T> createUnbinder(T target) {
    return new EditDialogUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    EditDialog$$ViewBinder.EditDialogUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // tvTitle and etMsg get no listeners, so the unbinder keeps no view reference for them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    // A missing or wrongly typed view makes findRequiredView or castView throw, which stops bind
    // before the later fields are set.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    viewBinding.confirmView = view;
    // Debounced: a second tap is ignored if it comes before the main thread resets ButterKnife's
    // shared enabled flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    viewBinding.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  protected static class EditDialogUnbinder<T extends EditDialog> implements Unbinder {
    private T target;

    View confirmView;

    View cancelView;

    protected EditDialogUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.etMsg = null;
      // Listeners are cleared through the saved views, because this method nulls the target's
      // fields.
      confirmView.setOnClickListener(null);
      target.tvConfirm = null;
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

/*
 * Wires PrintSettingActivity's layout views into its fields and hooks the back button to
 * onViewClicked, returning an Unbinder that later undoes both. bind looks up each id in the given
 * source, casts it into the matching field and keeps the back button view so its click listener
 * can be removed again; unbind must follow bind and may run only once.
 */
package com.common.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class PrintSettingActivity$$ViewBinder<T extends PrintSettingActivity> implements ViewBinder<T> {
  protected static class BindingUnbinder<T extends PrintSettingActivity> implements Unbinder {
    /**
     * Held until unbind and set to null afterwards, which is how a second unbind call is detected
     * and rejected.
     */
    private T target;

    View backButtonView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      // The listener is removed first because it captures the target and would otherwise keep a
      // reference to it.
      backButtonView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.rvBle = null;
      target.rvCloud = null;
      target.tvPhone = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is absent, so a layout lacking any
    // of these five views cannot be bound.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.backButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_ble, "field 'rvBle'");
    target.rvBle = finder.castView(view, R.id.rv_ble, "field 'rvBle'");
    view = finder.findRequiredView(source, R.id.rv_cloud, "field 'rvCloud'");
    target.rvCloud = finder.castView(view, R.id.rv_cloud, "field 'rvCloud'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    return unbinder;
  }
}

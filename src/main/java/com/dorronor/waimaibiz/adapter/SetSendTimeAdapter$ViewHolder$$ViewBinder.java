/*
 * Connects a delivery-time row's ViewHolder to its time text, arrow icon and delete text. bind
 * finds each required view by id in the source, casts it into the holder field, and returns an
 * unbinder that nulls the three fields; unbind can be called once.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class SetSendTimeAdapter$ViewHolder$$ViewBinder<T extends SetSendTimeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SendTimeViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All ids here come from com.mirara.waimaibiz.R; a missing view makes findRequiredView throw
    // with the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    return unbinder;
  }

  protected SendTimeViewHolderUnbinder<T> createUnbinder(T target) {
    return new SendTimeViewHolderUnbinder<T>(target);
  }

  protected static class SendTimeViewHolderUnbinder<T extends SetSendTimeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected SendTimeViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Nulling the target afterwards makes a second unbind fail here instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.tvTime = null;
      target.ivArrow = null;
      target.tvDelete = null;
    }
  }
}

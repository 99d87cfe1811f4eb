/*
 * Binds MoneyListDetailsActivity's title, amount, type, time, notes and multi-state view fields by
 * id, sends back-button clicks to the activity's onClick, and returns an unbinder. The unbinder
 * nulls those six fields and detaches the back listener. It refuses a second unbind with an
 * IllegalStateException.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class MoneyListDetailsActivity$$ViewBinder<T extends MoneyListDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MoneyListDetailsUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field for the error raised when the id is missing from the
    // layout, and castView converts the found view to the field's declared type.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvNotes = finder.castView(finder.findRequiredView(source, R.id.tv_notes, "field 'tvNotes'"), R.id.tv_notes, "field 'tvNotes'");
    target.multiStateView = finder.castView(finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'"), R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // Saved so clearFields can remove the listener; the activity itself holds no reference to this
    // view.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected MoneyListDetailsUnbinder<T> createUnbinder(T target) {
    return new MoneyListDetailsUnbinder(target);
  }

  protected static class MoneyListDetailsUnbinder<T extends MoneyListDetailsActivity> implements Unbinder {
    private T target;

    View backView;

    protected MoneyListDetailsUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly what bind assigned, so any newly bound field has to be handled in both
     * methods.
     */
    protected void clearFields(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.tvType = null;
      target.tvTime = null;
      target.tvNotes = null;
      target.multiStateView = null;
      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}

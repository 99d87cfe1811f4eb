/*
 * Binds, by id, the two views of an OrderByPopAdapter.ViewHolder: the name text and the selection
 * icon. bind fills orderbyName and selected, failing if either id is missing or the view has the
 * wrong type, and returns an unbinder. That unbinder's unbind nulls both fields and may be called
 * only once.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class OrderByPopAdapter$ViewHolder$$ViewBinder<T extends OrderByPopAdapter.ViewHolder> implements ViewBinder<T> {
  protected OrderByPopViewHolderUnbinder<T> createUnbinder(T target) {
    return new OrderByPopViewHolderUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    OrderByPopViewHolderUnbinder<T> unbinder = createUnbinder(target);
    target.orderbyName = finder.castView(finder.findRequiredView(source, R.id.orderby_name, "field 'orderbyName'"), R.id.orderby_name, "field 'orderbyName'");
    target.selected = finder.castView(finder.findRequiredView(source, R.id.selected, "field 'selected'"), R.id.selected, "field 'selected'");
    return unbinder;
  }

  protected static class OrderByPopViewHolderUnbinder<T extends OrderByPopAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected OrderByPopViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat call throws because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clear(target);
      target = null;
    }

    protected void clear(T target) {
      target.orderbyName = null;
      target.selected = null;
    }
  }
}

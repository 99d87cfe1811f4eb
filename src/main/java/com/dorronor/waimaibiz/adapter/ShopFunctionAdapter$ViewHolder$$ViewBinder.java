/*
 * Connects the image and title views of a ShopFunctionAdapter row to its ViewHolder fields and
 * clears them on unbind. bind looks up both ids in source through the Finder, casts each view to
 * its field's type, and returns an unbinder holding the target. That unbinder allows one unbind
 * call.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.biz.httputils.R;

public class ShopFunctionAdapter$ViewHolder$$ViewBinder<T extends ShopFunctionAdapter.ViewHolder> implements ViewBinder<T> {
  protected HolderUnbinder<T> createUnbinder(final T target) {
    return new HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Both ids come from the com.biz.httputils R class imported here, matching the ids the holder
    // declares.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    return unbinder;
  }

  protected static class HolderUnbinder<T extends ShopFunctionAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, since the target reference was cleared by the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.image = null;
      target.title = null;
    }
  }
}

/*
 * Connects the checkbox, category title and edit icon of a subcategory row to
 * SubclassCategoryManagerAdapter.ViewHolder, and clears them on unbind. bind looks up each of
 * three ids in source through the Finder, casts the view to the field's type, and returns an
 * unbinder that holds the target. That unbinder allows exactly one unbind.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.biz.httputils.R;

public class SubclassCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements ViewBinder<T> {
  protected HolderUnbinder<T> createUnbinder(final T target) {
    return new HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The checkbox id comes from the com.biz.httputils R class, while the other two come from the
    // app's R; all three must be in the row layout.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, com.mirara.waimaibiz.R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.iv_repair, "field 'ivRepair'");
    target.ivRepair = finder.castView(view, com.mirara.waimaibiz.R.id.iv_repair, "field 'ivRepair'");
    return unbinder;
  }

  protected static class HolderUnbinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.checkbox = null;
      target.tvCategory = null;
      target.ivRepair = null;
    }
  }
}

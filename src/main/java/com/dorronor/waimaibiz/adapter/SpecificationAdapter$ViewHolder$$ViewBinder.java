/*
 * Connects the eight views of a specification row to SpecificationAdapter.ViewHolder and clears
 * them again on unbind. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it, then returns a HolderUnbinder holding the target. The unbinder's
 * unbind may run once; it nulls all eight fields.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class SpecificationAdapter$ViewHolder$$ViewBinder<T extends SpecificationAdapter.ViewHolder> implements ViewBinder<T> {
  protected HolderUnbinder<T> createUnbinder(final T target) {
    return new HolderUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    target.ivGroupPhoto = finder.castView(view, R.id.iv_group_photo, "field 'ivGroupPhoto'");
    // The tvProductName field is bound to the tv_selected_classify id; the quoted text names the
    // field, so a missing view is reported as 'tvProductName'.
    view = finder.findRequiredView(source, R.id.tv_selected_classify, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_selected_classify, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, R.id.tv_actual_price, "field 'tvActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_sales_num, "field 'tvSalesNum'");
    target.tvSalesNum = finder.castView(view, R.id.tv_sales_num, "field 'tvSalesNum'");
    view = finder.findRequiredView(source, R.id.ll_group_desc, "field 'llGroupDesc'");
    target.llGroupDesc = finder.castView(view, R.id.ll_group_desc, "field 'llGroupDesc'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    // Any id missing from source stops binding with an exception before this return, leaving
    // fields after it unset.
    return unbinder;
  }

  protected static class HolderUnbinder<T extends SpecificationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeated unbind, because target is nulled right after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Releases every view reference the holder held, so the holder no longer keeps the row's
     * views.
     */
    protected void clearFields(T target) {
      target.ivGroupPhoto = null;
      target.tvProductName = null;
      target.tvActualPrice = null;
      target.tvStock = null;
      target.tvSalesNum = null;
      target.llGroupDesc = null;
      target.tvOne = null;
      target.tvTwo = null;
    }
  }
}

/*
 * Connects a product row's ViewHolder to its thirteen views. bind looks each one up by id in the
 * source, casts it into the holder field of the same name, and hands back an unbinder that nulls
 * all thirteen again. The checkbox id is taken from the imported com.biz.httputils resource class,
 * while every other id is written out against com.mirara.waimaibiz.R, in line with the @BindView
 * ids on the holder. Fields bound here and fields cleared in clearFields are listed in the same
 * order, and adding a view to the holder needs an entry in both.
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

public class ProductManagerAdapter$ViewHolder$$ViewBinder<T extends ProductManagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ProductViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field in its message, when the source has no view
    // with the id, so the row layout must contain all thirteen ids; castView then assigns the view
    // to the field's own type.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.iv_group_photo, "field 'ivGroupPhoto'");
    target.ivGroupPhoto = finder.castView(view, com.mirara.waimaibiz.R.id.iv_group_photo, "field 'ivGroupPhoto'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, com.mirara.waimaibiz.R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_product_type, "field 'tvProductType'");
    target.tvProductType = finder.castView(view, com.mirara.waimaibiz.R.id.tv_product_type, "field 'tvProductType'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, com.mirara.waimaibiz.R.id.tv_actual_price, "field 'tvActualPrice'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, com.mirara.waimaibiz.R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_sales_num, "field 'tvSalesNum'");
    target.tvSalesNum = finder.castView(view, com.mirara.waimaibiz.R.id.tv_sales_num, "field 'tvSalesNum'");
    // tvShelveBtn carries the on-shelf status text and tvOne to tvFour are the row's action texts,
    // all filled in and wired by the adapter's getView.
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_shelve_btn, "field 'tvShelveBtn'");
    target.tvShelveBtn = finder.castView(view, com.mirara.waimaibiz.R.id.tv_shelve_btn, "field 'tvShelveBtn'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, com.mirara.waimaibiz.R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, com.mirara.waimaibiz.R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, com.mirara.waimaibiz.R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, com.mirara.waimaibiz.R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_four, "field 'tvFour'");
    target.tvFour = finder.castView(view, com.mirara.waimaibiz.R.id.tv_four, "field 'tvFour'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply an unbinder that also clears its own fields.
   */
  protected ProductViewHolderUnbinder<T> createUnbinder(T target) {
    return new ProductViewHolderUnbinder<T>(target);
  }

  protected static class ProductViewHolderUnbinder<T extends ProductManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ProductViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled once cleared, so calling unbind a second time stops here with an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Drops the holder's references to the row's views so they are no longer reachable through it.
     */
    protected void clearFields(T target) {
      target.checkbox = null;
      target.ivGroupPhoto = null;
      target.tvProductName = null;
      target.tvProductType = null;
      target.tvActualPrice = null;
      target.tvStock = null;
      target.tvSalesNum = null;
      target.tvShelveBtn = null;
      target.tvCreateTime = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.tvThree = null;
      target.tvFour = null;
    }
  }
}

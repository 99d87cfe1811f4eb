/*
 * Connects a category row's ViewHolder to its views. bind finds each required view in the source
 * by id, casts it into the matching holder field, and returns an unbinder that later nulls those
 * same fields. The checkbox id comes from the imported com.biz.httputils resource class, while the
 * other three ids are written out against com.mirara.waimaibiz.R, matching the @BindView ids on
 * the holder. unbind may be called only once.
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

public class ProductCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends ProductCategoryManagerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CategoryViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the source has no view with that id,
    // so the row layout must contain all four ids; castView then assigns the view to the field's
    // own type.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, com.mirara.waimaibiz.R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.iv_modify, "field 'ivModify'");
    target.ivModify = finder.castView(view, com.mirara.waimaibiz.R.id.iv_modify, "field 'ivModify'");
    view = finder.findRequiredView(source, com.mirara.waimaibiz.R.id.tv_display_setting, "field 'tvDisplaySetting'");
    target.tvDisplaySetting = finder.castView(view, com.mirara.waimaibiz.R.id.tv_display_setting, "field 'tvDisplaySetting'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can return its own unbinder that also clears extra fields.
   */
  protected CategoryViewHolderUnbinder<T> createUnbinder(T target) {
    return new CategoryViewHolderUnbinder<T>(target);
  }

  protected static class CategoryViewHolderUnbinder<T extends ProductCategoryManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected CategoryViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after clearing, so a second unbind call stops here with an exception
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.checkbox = null;
      target.tvCategory = null;
      target.ivModify = null;
      target.tvDisplaySetting = null;
    }
  }
}

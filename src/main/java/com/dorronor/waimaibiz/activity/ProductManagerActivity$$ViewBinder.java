/*
 * Binds ProductManagerActivity's views for ButterKnife: it stores the title text view in its field
 * and routes clicks on the back control and the two menu rows to onClick. The returned unbinder
 * keeps the target and those three clickable views, and can be used once to remove the listeners
 * and null the title field.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ProductManagerActivity$$ViewBinder<T extends ProductManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    ProductManagerUnbinder<T> unbinder = createUnbinder(target);
    // The title is the only view kept as a field, and it fails with an exception if the id is
    // missing from the layout.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    View view;
    // The back control and both rows are looked up only to attach listeners, so they get no fields
    // and are recorded only on the unbinder.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // Each debounced listener forwards the tapped view to onClick, which picks the action by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "method 'onClick'");
    unbinder.productManagerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_category_manager, "method 'onClick'");
    unbinder.productCategoryView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ProductManagerUnbinder<T> createUnbinder(T target) {
    return new ProductManagerUnbinder<>(target);
  }

  protected static class ProductManagerUnbinder<T extends ProductManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View productManagerView;

    View productCategoryView;

    protected ProductManagerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Nulls the title field and removes the three listeners attached in bind.
     */
    protected void unbindViews(T target) {
      target.titleName = null;
      titleBackView.setOnClickListener(null);
      productManagerView.setOnClickListener(null);
      productCategoryView.setOnClickListener(null);
    }
  }
}

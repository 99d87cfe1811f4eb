/*
 * Binds the views of ProductCategoryManagerActivity for ButterKnife: bind looks up each required
 * view in the source, stores six of them in the activity's fields and routes clicks on four
 * controls to the activity's onClick. The returned ProductCategoryManagerUnbinder keeps the target
 * and the clickable views, so unbind can later remove those listeners and null the fields. unbind
 * works once; a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ProductCategoryManagerActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.ProductCategoryManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    // Going through the overridable createUnbinder lets a subclass binder supply its own unbinder
    // type.
    ProductCategoryManagerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception if the id is absent from the layout. The
    // description text names the field and method only for that error message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives while the first is still
    // being handled. Each of the four wrappers forwards the tapped view to onClick, which tells
    // them apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.ivSelectBg = finder.castView(finder.findRequiredView(source, R.id.iv_select_bg, "field 'ivSelectBg'"), R.id.iv_select_bg, "field 'ivSelectBg'");
    target.llAllSelect = finder.castView(finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'"), R.id.ll_all_select, "field 'llAllSelect'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.lvMessage = finder.castView(finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'"), R.id.lv_message, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fm_add, "field 'fmAdd' and method 'onClick'");
    target.fmAdd = finder.castView(view, R.id.fm_add, "field 'fmAdd'");
    unbinder.fmAddView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_delete has no field on the activity, only a click handler, so its view is kept just on
    // the unbinder for clearing its listener.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    unbinder.tvDeleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ProductCategoryManagerUnbinder<T> createUnbinder(T target) {
    return new ProductCategoryManagerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity and the four views that carry listeners. unbindViews reads these
   * views, so they must have been set by bind beforehand.
   */
  protected static class ProductCategoryManagerUnbinder<T extends com.dorronor.waimaibiz.activity.ProductCategoryManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View rightTvView;

    View fmAddView;

    View tvDeleteView;

    protected ProductCategoryManagerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran. A repeated call therefore fails here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }

    /**
     * Removes each click listener and nulls every field set in bind. tvDeleteView only has its
     * listener removed, because it has no matching field.
     */
    protected void unbindViews(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivSelectBg = null;
      target.llAllSelect = null;
      target.llBottom = null;
      target.lvMessage = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      fmAddView.setOnClickListener(null);
      target.fmAdd = null;
      tvDeleteView.setOnClickListener(null);
    }
  }
}

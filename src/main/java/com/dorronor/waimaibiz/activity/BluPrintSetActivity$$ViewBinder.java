/*
 * Connects BluPrintSetActivity to its layout. bind fills the title and printer-count text views in
 * the activity and sends clicks on the back, minus and plus controls to the activity's onClick.
 * The returned unbinder holds those three clickable views so that unbind can take their listeners
 * off and null both activity fields. Its target field shows whether the bindings are still live,
 * and a second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class BluPrintSetActivity$$ViewBinder<T extends BluPrintSetActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each required lookup fails with the quoted field description if the id is missing, so the
    // layout must contain every id used here.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.printerNum = finder.castView(finder.findRequiredView(source, R.id.printer_num, "field 'printerNum'"), R.id.printer_num, "field 'printerNum'");
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // Clicks pass through ButterKnife's debouncing listener, which drops a repeat click that
    // arrives in quick succession.
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.printerSubView = finder.findRequiredView(source, R.id.printer_sub, "method 'onClick'");
    unbinder.printerSubView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.printerAddView = finder.findRequiredView(source, R.id.printer_add, "method 'onClick'");
    unbinder.printerAddView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends BluPrintSetActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View printerSubView;

    View printerAddView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      target.printerNum = null;
      titleBackView.setOnClickListener(null);
      printerSubView.setOnClickListener(null);
      printerAddView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run once for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // The target is cleared only after unbindViews returns, so an exception there leaves the
      // unbinder still holding its target.
      this.target = null;
    }
  }
}

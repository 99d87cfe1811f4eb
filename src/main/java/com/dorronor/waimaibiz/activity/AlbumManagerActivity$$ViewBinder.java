/*
 * Connects AlbumManagerActivity to its inflated layout. bind looks up the title text view and
 * three clickable rows, stores the text view in the activity, and sends each row's clicks to the
 * activity's onClick. The returned unbinder keeps the clickable views so that unbind can detach
 * their listeners and null the activity field. It can be used once, because a second call finds
 * its target already cleared and throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class AlbumManagerActivity$$ViewBinder<T extends AlbumManagerActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView checks that the view found really is a TextView.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // Only the view is kept, not the listener, so that unbindViews can later remove the listener
    // through it.
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.eviAlbumView = finder.findRequiredView(source, R.id.ll_evi_album, "method 'onClick'");
    unbinder.eviAlbumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.productAlbumView = finder.findRequiredView(source, R.id.ll_product_album, "method 'onClick'");
    unbinder.productAlbumView.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class ViewUnbinder<T extends AlbumManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View eviAlbumView;

    View productAlbumView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      titleBackView.setOnClickListener(null);
      eviAlbumView.setOnClickListener(null);
      productAlbumView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target field is the bound flag, and it becomes null only after unbindViews has
      // finished without throwing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

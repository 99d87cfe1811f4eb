/*
 * Connects an AlbumAdapter.ViewHolder to its row layout. bind looks up the photo image and the
 * checkbox by id inside the source and stores them in the holder's fields, then returns an
 * unbinder that holds the holder. Calling unbind on that object clears both fields and drops its
 * reference, and a second unbind throws IllegalStateException.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class AlbumAdapter$ViewHolder$$ViewBinder<T extends AlbumAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // without this view cannot be bound.
    view = finder.findRequiredView(source, R.id.iv_album_photo, "field 'ivAlbumPhoto'");
    target.ivAlbumPhoto = finder.castView(view, R.id.iv_album_photo, "field 'ivAlbumPhoto'");
    view = finder.findRequiredView(source, com.biz.httputils.R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, com.biz.httputils.R.id.checkbox, "field 'checkbox'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends AlbumAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.ivAlbumPhoto = null;
      target.checkbox = null;
    }
  }
}

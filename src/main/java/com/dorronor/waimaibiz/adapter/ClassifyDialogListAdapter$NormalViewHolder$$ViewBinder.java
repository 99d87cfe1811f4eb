/*
 * Connects a ClassifyDialogListAdapter.NormalViewHolder to its row layout. bind looks up the
 * container frame, the name text and the selection mark by id in the source and stores each in the
 * holder. The returned unbinder keeps the holder until unbind, which nulls all three fields and
 * then its own reference, so calling unbind twice throws IllegalStateException.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ClassifyDialogListAdapter$NormalViewHolder$$ViewBinder<T extends ClassifyDialogListAdapter.NormalViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    NormalViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field description when the id is missing from the layout;
    // castView fails likewise when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.fm_container, "field 'fmContainer'");
    target.fmContainer = finder.castView(view, R.id.fm_container, "field 'fmContainer'");
    view = finder.findRequiredView(source, R.id.tv_classity_name, "field 'tvClassifyName'");
    target.tvClassifyName = finder.castView(view, R.id.tv_classity_name, "field 'tvClassifyName'");
    view = finder.findRequiredView(source, R.id.iv_select_tag, "field 'ivSelectTag'");
    target.ivSelectTag = finder.castView(view, R.id.iv_select_tag, "field 'ivSelectTag'");
    return unbinder;
  }

  /**
   * Kept separate so a subclass can supply its own unbinder.
   */
  protected NormalViewHolderUnbinder<T> createUnbinder(T target) {
    return new NormalViewHolderUnbinder<T>(target);
  }

  protected static class NormalViewHolderUnbinder<T extends ClassifyDialogListAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected NormalViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.fmContainer = null;
      target.tvClassifyName = null;
      target.ivSelectTag = null;
    }
  }
}

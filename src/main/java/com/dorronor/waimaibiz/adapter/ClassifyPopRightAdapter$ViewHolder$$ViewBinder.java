/*
 * Connects a ClassifyPopRightAdapter.ViewHolder to its row layout. bind finds the child name text
 * and the selected mark by id in the source and stores them in the holder, then returns an
 * unbinder that holds the holder. unbind nulls both fields and its own reference, and calling it
 * again throws IllegalStateException.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ClassifyPopRightAdapter$ViewHolder$$ViewBinder<T extends ClassifyPopRightAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, naming the quoted field in its message.
    view = finder.findRequiredView(source, R.id.child_classify_name, "field 'childClassifyName'");
    target.childClassifyName = finder.castView(view, R.id.child_classify_name, "field 'childClassifyName'");
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = finder.castView(view, R.id.selected, "field 'selected'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends ClassifyPopRightAdapter.ViewHolder> implements Unbinder {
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
      target.childClassifyName = null;
      target.selected = null;
    }
  }
}

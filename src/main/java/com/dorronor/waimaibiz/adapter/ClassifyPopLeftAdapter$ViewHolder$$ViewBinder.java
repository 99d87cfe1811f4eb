/*
 * Connects a ClassifyPopLeftAdapter.ViewHolder to its row layout. bind finds the name text, the
 * count text, the right arrow and the divider line by id in the source and stores them in the
 * holder. The unbinder returned by bind keeps the holder until unbind clears all four fields; a
 * second unbind throws IllegalStateException.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ClassifyPopLeftAdapter$ViewHolder$$ViewBinder<T extends ClassifyPopLeftAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.classify_name, "field 'classifyName'");
    target.classifyName = finder.castView(view, R.id.classify_name, "field 'classifyName'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'");
    target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
    // The line field is a plain View, so the found view is stored as is, with no cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends ClassifyPopLeftAdapter.ViewHolder> implements Unbinder {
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

    /**
     * Nulling the fields lets the holder outlive its views without holding references to them.
     */
    protected void releaseViews(T target) {
      target.classifyName = null;
      target.count = null;
      target.arrowRight = null;
      target.line = null;
    }
  }
}

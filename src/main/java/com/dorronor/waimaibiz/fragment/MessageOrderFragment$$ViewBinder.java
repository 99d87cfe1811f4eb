/*
 * Binds the order fragment's list view and refresh layout fields to views found by id in a source,
 * and returns an unbinder that clears them again. bind fills both fields; the returned
 * BindingUnbinder sets them back to null when unbind is called, and a second call throws instead.
 */
package com.dorronor.waimaibiz.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class MessageOrderFragment$$ViewBinder<T extends MessageOrderFragment> implements ViewBinder<T> {
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected static class BindingUnbinder<T extends MessageOrderFragment> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFields(T target) {
      target.listView = null;
      target.refreshLayout = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }
  }
}

/*
 * Binds the customer list's ListView and pull-to-refresh layout from an inflated root into the
 * fragment's fields, and returns an unbinder that clears them. bind looks up each required view by
 * id, casts it into the target field, and returns the unbinder made by createUnbinder, which
 * subclasses may override.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class OrderCustomerFragment$$ViewBinder<T extends OrderCustomerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CustomerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife throws here when no view has the id, and the description string names the field
    // in its message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected CustomerUnbinder<T> createUnbinder(T target) {
    return new CustomerUnbinder<>(target);
  }

  protected static class CustomerUnbinder<T extends OrderCustomerFragment> implements Unbinder {
    private T target;

    protected CustomerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: the first call nulls target, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.listView = null;
      target.refreshLayout = null;
    }
  }
}

/*
 * Binds the views of CompletedFragment's layout into its fields and routes taps on bt_refresh to
 * the fragment's onClick. bind resolves list_view, refresh and ll_no_data by id and casts each to
 * its field's type, then sets a debouncing click listener on the button. The CompletedUnbinder it
 * returns holds that button, so unbinding can clear the listener as well as null the three fields.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

public class CompletedFragment$$ViewBinder<T extends CompletedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CompletedUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout and puts the field name in its
    // message, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    // Stored so clearFields can later detach the click listener.
    unbinder.button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected CompletedUnbinder<T> createUnbinder(T target) {
    return new CompletedUnbinder<>(target);
  }

  protected static class CompletedUnbinder<T extends CompletedFragment> implements Unbinder {
    private T target;

    View button;

    protected CompletedUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding twice throws, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;

      button.setOnClickListener(null);
    }
  }
}

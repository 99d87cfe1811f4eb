/*
 * Binds SpecificationActivity's layout views to its fields and routes clicks on the bottom bar and
 * the back button to its onClick. It then returns an unbinder that clears those fields and
 * detaches both click listeners. bind must run before the activity uses the fields. The unbinder
 * keeps the two clickable views so it can remove their listeners later, and it can be used only
 * once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

public class SpecificationActivity$$ViewBinder<T extends SpecificationActivity> implements ViewBinder<T> {
  /**
   * Overridable hook that supplies the unbinder. bind calls it first so the clickable views can be
   * recorded on it as they are found.
   */
  protected SpecificationActivity$$ViewBinder.SpecificationViewUnbinder<T> createUnbinder(T target) {
    return new SpecificationActivity$$ViewBinder.SpecificationViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    SpecificationActivity$$ViewBinder.SpecificationViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.list_view, "field 'lvMessage'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // Stored on the unbinder so unbindViews can remove this listener; the activity field is nulled
    // separately.
    viewBinding.llBottomView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The back button has no field, only a click handler, so only its view is kept.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewBinding.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected static class SpecificationViewUnbinder<T extends SpecificationActivity> implements Unbinder {
    private T target;

    View llBottomView;

    View titleBackView;

    protected SpecificationViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      target.lvMessage = null;
      llBottomView.setOnClickListener(null);
      target.llBottom = null;
      target.refreshLayout = null;
      titleBackView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws; nulling target afterwards is what marks the bindings as cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

/*
 * Connects MoneyDetailActivity's title, amount, list and refresh-layout fields to their views,
 * routes the back button to the activity's onClick, and returns an unbinder. The unbinder nulls
 * those fields and removes the back listener, and it throws if unbind is called a second time.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.mirara.waimaibiz.R;

public class MoneyDetailActivity$$ViewBinder<T extends MoneyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MoneyDetailUnbinder unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.lvMessage = finder.castView(finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'"), R.id.lv_message, "field 'lvMessage'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    // Only the back view is click-bound; the unbinder keeps it because the activity has no field
    // for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected MoneyDetailUnbinder<T> createUnbinder(T target) {
    return new MoneyDetailUnbinder(target);
  }

  /**
   * Holds the target until unbind so the same fields can be cleared; clearFields uses backView,
   * which bind sets before returning.
   */
  protected static class MoneyDetailUnbinder<T extends MoneyDetailActivity> implements Unbinder {
    private T target;

    View backView;

    protected MoneyDetailUnbinder(T target) {
      this.target = target;
    }

    protected void clearFields(T target) {
      target.titleName = null;
      target.tvAmount = null;
      target.lvMessage = null;
      target.refreshLayout = null;
      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeat call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }
  }
}

/*
 * Binds the customer-manager screen's title text, tab strip and pager to a
 * CustomerManagerActivity, and wires the back button to its onClick. The returned unbinder clears
 * those fields and detaches the listener; it can be used only once, after bind.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.mirara.waimaibiz.R;

public class CustomerManagerActivity$$ViewBinder<T extends CustomerManagerActivity> implements ViewBinder<T> {
  protected ManagerUnbinder<T> createUnbinder(T target) {
    return new ManagerUnbinder<T>(target);
  }

  /**
   * Each required lookup throws, naming the quoted field, if the id is missing from the layout or
   * the view has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ManagerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tableLayout = finder.castView(view = finder.findRequiredView(source, R.id.tableLayout, "field 'tableLayout'"), R.id.tableLayout, "field 'tableLayout'");
    target.viewPager = finder.castView(view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    // The back button is not stored on the target; the unbinder keeps it only so its listener can
    // be removed.
    unbinder.titleBackView = view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class ManagerUnbinder<T extends CustomerManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected ManagerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after releasing, so a second unbind throws instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Assumes bind has run, since titleBackView is set only there.
     */
    protected void releaseViews(T target) {
      target.titleName = null;
      target.tableLayout = null;
      target.viewPager = null;
      titleBackView.setOnClickListener(null);
    }
  }
}

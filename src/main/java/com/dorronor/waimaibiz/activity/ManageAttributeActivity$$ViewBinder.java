/*
 * Connects ManageAttributeActivity's five view fields to their layout views. Clicks on the back
 * button, the right title text and the create button all go to the activity's onViewClicked. Each
 * clickable view is kept in the unbinder so releaseViews can remove its listener before the fields
 * are nulled. unbind works once, and a second call throws because the target has been cleared.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class ManageAttributeActivity$$ViewBinder<T extends ManageAttributeActivity> implements ViewBinder<T> {
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // tvTitle and llContainer get no listener, so the unbinder keeps no view reference for them
    // and only nulls their fields.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    unbinder.tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = finder.castView(view, R.id.btn_create, "field 'btnCreate'");
    unbinder.btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.llContainer = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");

    return unbinder;
  }

  protected static class ActivityUnbinder<T extends ManageAttributeActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvRightTextView;

    View btnCreateView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each listener is cleared before its field is nulled. The three stored views are set during a
     * successful bind, because findRequiredView does not return a missing view.
     */
    protected void releaseViews(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvRightTextView.setOnClickListener(null);
      target.tvRightText = null;
      btnCreateView.setOnClickListener(null);
      target.btnCreate = null;
      target.llContainer = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }
  }
}

/*
 * Connects BulletinManagerActivity to its layout. bind places the title view and the announcement
 * edit field in the activity. It sends clicks on the edit field, the back button and the commit
 * button to the activity's onClick. The returned unbinder keeps the three clickable views so that
 * unbind can remove their listeners and null the two activity fields. It works once and throws on
 * a second call.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class BulletinManagerActivity$$ViewBinder<T extends BulletinManagerActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    View view;
    // The edit field is both a bound field and a click target, so one lookup serves both uses. Its
    // description names both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.et_declare, "field 'etDeclare' and method 'onClick'");
    target.etDeclare = finder.castView(view, R.id.et_declare, "field 'etDeclare'");
    // The unbinder keeps its own reference so it can remove the listener without going through the
    // activity field that unbindViews nulls.
    unbinder.etDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.commitView = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    unbinder.commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends BulletinManagerActivity> implements Unbinder {
    private T target;

    View etDeclareView;

    View titleBackView;

    View commitView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.titleName = null;
      etDeclareView.setOnClickListener(null);
      target.etDeclare = null;
      titleBackView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}

/*
 * Binds the PrintNewSetActivity views for ButterKnife: bind looks up four required views by id,
 * casts each into the matching target field, and routes clicks on the back button to
 * target.onClick through a debouncing listener. The returned unbinder keeps that clicked view so
 * that unbind can detach its listener and null the four fields. unbind works once and throws if
 * called again.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class PrintNewSetActivity$$ViewBinder<T extends PrintNewSetActivity> implements ViewBinder<T> {
  protected PrintNewSetUnbinder<T> createUnbinder(T target) {
    return new PrintNewSetUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PrintNewSetUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and its message uses this
    // description to name the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder so releaseViews can still clear this listener after titleBack has been
    // nulled.
    unbinder.clickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.lvBlu = finder.castView(finder.findRequiredView(source, R.id.lv_blu, "field 'lvBlu'"), R.id.lv_blu, "field 'lvBlu'");
    target.lvCloud = finder.castView(finder.findRequiredView(source, R.id.lv_cloud, "field 'lvCloud'"), R.id.lv_cloud, "field 'lvCloud'");
    return unbinder;
  }

  protected static class PrintNewSetUnbinder<T extends PrintNewSetActivity> implements Unbinder {
    private T target;

    View clickedView;

    protected PrintNewSetUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      clickedView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.lvBlu = null;
      target.lvCloud = null;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}

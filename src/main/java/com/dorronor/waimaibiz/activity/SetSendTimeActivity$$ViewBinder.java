/*
 * Connects SetSendTimeActivity to its layout. bind looks up the title text, right-hand text and
 * list views and stores them on the activity. It routes clicks on the right-hand text, back button
 * and keep button to the activity's single onClick through debouncing listeners. Each view that
 * got a listener is also kept on the unbinder, so unbind can later detach those listeners and
 * clear the activity's view fields; a second unbind call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class SetSendTimeActivity$$ViewBinder<T extends SetSendTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound.
    SetSendTimeUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    View view;
    // findRequiredView throws with the given description if the id is absent from the layout, so
    // binding fails at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_keep, "method 'onClick'");
    unbinder.keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected static class SetSendTimeUnbinder<T extends SetSendTimeActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View titleBackView;

    View keepView;

    protected SetSendTimeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, which makes unbind one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.titleName = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.listView = null;
      titleBackView.setOnClickListener(null);
      keepView.setOnClickListener(null);
    }
  }

  protected SetSendTimeUnbinder<T> createUnbinder(T target) {
    return new SetSendTimeUnbinder<T>(target);
  }
}

/*
 * Connects a TimePickerDialog to its views. bind fetches the cancel and confirm text views plus
 * four wheel views for start and end hour and minute, and stores them on the dialog. Both text
 * views' clicks go to one onViewClicked handler. The wheels get no listeners here, since the
 * dialog wires them itself after binding, and the unbinder keeps the two clickable views to remove
 * their listeners on unbind.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.pickerview.lib.WheelView;
import com.mirara.waimaibiz.R;

public class TimePickerDialog$$ViewBinder<T extends TimePickerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    TimePickerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws when its id is missing from the layout, so binding fails at once rather
    // than leaving a field null.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wheel views are cast to WheelView, and a view of another type under these ids makes
    // castView fail.
    view = finder.findRequiredView(source, R.id.wv_hour1, "field 'wvHour1'");
    target.wvHour1 = finder.castView(view, R.id.wv_hour1, "field 'wvHour1'");
    view = finder.findRequiredView(source, R.id.wv_minute1, "field 'wvMinute1'");
    target.wvMinute1 = finder.castView(view, R.id.wv_minute1, "field 'wvMinute1'");
    view = finder.findRequiredView(source, R.id.wv_hour2, "field 'wvHour2'");
    target.wvHour2 = finder.castView(view, R.id.wv_hour2, "field 'wvHour2'");
    view = finder.findRequiredView(source, R.id.wv_minute2, "field 'wvMinute2'");
    target.wvMinute2 = finder.castView(view, R.id.wv_minute2, "field 'wvMinute2'");
    return unbinder;
  }

  protected TimePickerUnbinder<T> createUnbinder(T target) {
    return new TimePickerUnbinder<T>(target);
  }

  protected static class TimePickerUnbinder<T extends TimePickerDialog> implements Unbinder {
    private T target;

    View cancelView;

    View confirmView;

    protected TimePickerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are cleared through the views the unbinder stored, which stay reachable no matter
     * what target's fields hold.
     */
    protected void releaseViews(T target) {
      cancelView.setOnClickListener(null);
      target.tvCancel = null;

      confirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.wvHour1 = null;
      target.wvMinute1 = null;
      target.wvHour2 = null;
      target.wvMinute2 = null;
    }

    @Override
    public final void unbind() {
      // Only one unbind per bind is allowed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}

/*
 * Binds the PrintSetActivity views for ButterKnife: bind casts nine required views into target
 * fields and routes clicks on the right-hand text and the back button to target.onClick through
 * debouncing listeners. The back button is looked up only for its click, so it gets no field. The
 * returned unbinder keeps both clicked views so that releaseViews can detach their listeners and
 * null the fields. unbind runs once and throws if called again.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

public class PrintSetActivity$$ViewBinder<T extends PrintSetActivity> implements ViewBinder<T> {
  protected PrintSetUnbinder<T> createUnbinder(T target) {
    return new PrintSetUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PrintSetUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws if its id is missing from source, and the message names the
    // field or method that asked for it.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tbBluetoothPrint = finder.castView(finder.findRequiredView(source, R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'"), R.id.tb_bluetooth_print, "field 'tbBluetoothPrint'");
    target.tbCloudPrint = finder.castView(finder.findRequiredView(source, R.id.tb_cloud_print, "field 'tbCloudPrint'"), R.id.tb_cloud_print, "field 'tbCloudPrint'");
    target.deviceLv = finder.castView(finder.findRequiredView(source, R.id.device_lv, "field 'deviceLv'"), R.id.device_lv, "field 'deviceLv'");
    target.lvCloud = finder.castView(finder.findRequiredView(source, R.id.lv_cloud, "field 'lvCloud'"), R.id.lv_cloud, "field 'lvCloud'");
    target.llNoData = finder.castView(finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    target.btSearch = finder.castView(finder.findRequiredView(source, R.id.bt_search, "field 'btSearch'"), R.id.bt_search, "field 'btSearch'");
    target.rlDevice = finder.castView(finder.findRequiredView(source, R.id.rl_device, "field 'rlDevice'"), R.id.rl_device, "field 'rlDevice'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Kept on the unbinder because rightTv is nulled on release while its listener still has to be
    // removed.
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click is bound here; backView is the one reference that lets releaseViews clear
    // this listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected static class PrintSetUnbinder<T extends PrintSetActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    protected PrintSetUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.titleName = null;
      target.tbBluetoothPrint = null;
      target.tbCloudPrint = null;
      target.deviceLv = null;
      target.lvCloud = null;
      target.llNoData = null;
      target.btSearch = null;
      target.rlDevice = null;
      rightView.setOnClickListener(null);
      target.rightTv = null;
      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a repeat call
      // fails instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}

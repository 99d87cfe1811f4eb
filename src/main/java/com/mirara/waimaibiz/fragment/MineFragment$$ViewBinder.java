/*
 * Wires the views of a MineFragment to its fields and listeners, and later undoes that wiring.
 * bind looks up each required view in source by id, casts it into a target field or attaches a
 * listener that forwards to the target's onCheckChanged or onClick, and records every view that
 * gets a listener on an InnerUnbinder. The returned unbinder is the only place that holds the
 * click-only views, so its unbind is how those listeners get detached and the target's view fields
 * get nulled.
 */
package com.mirara.waimaibiz.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.widget.RoundImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {

  /**
   * Order matters: the unbinder exists before any listener is attached, so every listener-bearing
   * view is recorded as soon as it is wired; a missing required view stops binding partway with an
   * exception.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView names the same field if the view is not of the field's declared type.
    target.tvConnect = finder.castView((View) finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'"), R.id.tv_connect, "field 'tvConnect'");
    target.tbSet = finder.castView((View) finder.findRequiredView(source, R.id.tb_set, "field 'tbSet'"), R.id.tb_set, "field 'tbSet'");
    target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.ivMessageShow = finder.castView((View) finder.findRequiredView(source, R.id.iv_message_show, "field 'ivMessageShow'"), R.id.iv_message_show, "field 'ivMessageShow'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tbAutoReceive = finder.castView((View) finder.findRequiredView(source, R.id.tb_auto_receive, "field 'tbAutoReceive'"), R.id.tb_auto_receive, "field 'tbAutoReceive'");
    View view;
    // The switch view is looked up once and serves three uses: the tbScreenLongLight field, the
    // check listener, and the unbinder reference used to remove that listener.
    view = (View) finder.findRequiredView(source, R.id.tb_sereen_long_light, "field 'tbScreenLongLight' and method 'onCheckChanged'");
    target.tbScreenLongLight = finder.castView(view, R.id.tb_sereen_long_light, "field 'tbScreenLongLight'");
    unbinder.tbScreenLongLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0,
          boolean p1) {
        // Passes the button and its new checked state straight to the fragment, so the fragment
        // reads the state from its arguments rather than from the field.
        target.onCheckChanged(p0, p1);
      }
    });
    target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    // The row views with only a click action get no field on the target; the unbinder reference is
    // the only handle kept for them.
    view = (View) finder.findRequiredView(source, R.id.ll_base_info, "method 'onClick'");
    unbinder.llBaseInfoView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on a row starts one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_print_set, "method 'onClick'");
    unbinder.llPrintSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_message_set, "method 'onClick'");
    unbinder.llMessageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    unbinder.llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_use_desc, "method 'onClick'");
    unbinder.llUseDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    unbinder.llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    unbinder.btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All eight click listeners call the same target.onClick, which tells them apart by the
    // clicked view's id.
    view = (View) finder.findRequiredView(source, R.id.ll_work_status, "method 'onClick'");
    unbinder.llWorkStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that records more views; bind only
   * relies on the fields declared here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, plus one reference per view that received a listener, each
   * filled in by bind.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View tbScreenLongLightView;

    View llBaseInfoView;

    View llPrintSetView;

    View llMessageSetView;

    View llMyMessageView;

    View llUseDescView;

    View llVersionView;

    View btBackView;

    View llWorkStatusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of touching views whose
      // fields were cleared earlier.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind set and detaches the listeners from the nine recorded views, one
     * check listener and eight click listeners, so the views no longer call into the fragment.
     */
    protected void unbind(T target) {
      target.tvConnect = null;
      target.tbSet = null;
      target.ivHead = null;
      target.tvShopName = null;
      target.ivMessageShow = null;
      target.tvStatus = null;
      target.tbAutoReceive = null;
      ((CompoundButton) tbScreenLongLightView).setOnCheckedChangeListener(null);
      target.tbScreenLongLight = null;
      target.tvVersion = null;

      llBaseInfoView.setOnClickListener(null);
      llPrintSetView.setOnClickListener(null);
      llMessageSetView.setOnClickListener(null);
      llMyMessageView.setOnClickListener(null);
      llUseDescView.setOnClickListener(null);
      llVersionView.setOnClickListener(null);
      btBackView.setOnClickListener(null);
      llWorkStatusView.setOnClickListener(null);
    }
  }
}

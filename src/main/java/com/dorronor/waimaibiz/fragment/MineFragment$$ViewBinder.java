/*
 * Binds MineFragment's view fields and handlers to an inflated layout and returns an Unbinder that
 * undoes the work. bind looks up each id in source through the Finder, casts the view into the
 * matching target field, and forwards click or check events to target.onClick or
 * target.onCheckChanged. Each view that gets a listener is also recorded on the
 * MineFragmentUnbinder, so clearBindings can detach those listeners later. bind runs once per
 * inflated view tree, and each returned Unbinder can be unbound only once.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.RoundImageView;
import com.mirara.waimaibiz.R;

/**
 * T is bounded to MineFragment so the binder can assign the fragment's package-private view fields
 * directly.
 */
public class MineFragment$$ViewBinder<T extends com.dorronor.waimaibiz.fragment.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each listener-bearing view can be recorded on
    // it as soon as it is found; createUnbinder is the hook a subclass can override to supply its
    // own unbinder.
    MineFragmentUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup, so after each findRequiredView it holds the view just found, which
    // the following lines attach a listener to or store.
    View view;
    // findRequiredView fails with the given description in its message when the id is missing from
    // source, so binding stops at the first absent id; castView then converts to the field's
    // declared type, e.g. TextView for tvConnect.
    target.tvConnect = finder.castView(view = finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'"), R.id.tv_connect, "field 'tvConnect'");
    target.tbSet = finder.castView(view = finder.findRequiredView(source, R.id.tb_set, "field 'tbSet'"), R.id.tb_set, "field 'tbSet'");
    target.ivHead = finder.castView(view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvShopName = finder.castView(view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
    target.ivMessageShow = finder.castView(view = finder.findRequiredView(source, R.id.iv_message_show, "field 'ivMessageShow'"), R.id.iv_message_show, "field 'ivMessageShow'");
    target.tvStatus = finder.castView(view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tbAutoReceive = finder.castView(view = finder.findRequiredView(source, R.id.tb_auto_receive, "field 'tbAutoReceive'"), R.id.tb_auto_receive, "field 'tbAutoReceive'");
    // The description names both the field and onCheckChanged, so a missing view reports both
    // uses.
    target.tbScreenLongLight = finder.castView(view = finder.findRequiredView(source, R.id.tb_sereen_long_light, "field 'tbScreenLongLight' and method 'onCheckChanged'"), R.id.tb_sereen_long_light, "field 'tbScreenLongLight'");
    // The tb_sereen_long_light view is kept under autoPrintToggleView, which is the field
    // clearBindings uses to remove this check listener.
    unbinder.autoPrintToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    target.tvVersion = finder.castView(view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    target.lProtocol = finder.castView(view = finder.findRequiredView(source, R.id.l_protocol, "field 'lProtocol' and method 'onClick'"), R.id.l_protocol, "field 'lProtocol'");
    unbinder.protocolView = view;
    // DebouncingOnClickListener lets a click reach doClick only when no other debounced click has
    // just fired, so rapid taps on any of these views yield one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lYinsi = finder.castView(view = finder.findRequiredView(source, R.id.l_yinsi, "field 'lYinsi' and method 'onClick'"), R.id.l_yinsi, "field 'lYinsi'");
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLive = finder.castView(view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onClick'"), R.id.ll_live, "field 'llLive'");
    unbinder.liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llService = finder.castView(view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'"), R.id.ll_service, "field 'llService'");
    unbinder.serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From ll_base_info on, the views have no field on MineFragment; only the method binding needs
    // them, so each goes straight into the unbinder and view.
    unbinder.baseInfoView = view = finder.findRequiredView(source, R.id.ll_base_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.printSetView = view = finder.findRequiredView(source, R.id.ll_print_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.messageSetView = view = finder.findRequiredView(source, R.id.ll_message_set, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.myMessageView = view = finder.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.useDescView = view = finder.findRequiredView(source, R.id.ll_use_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.versionView = view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.backView = view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.workStatusView = view = finder.findRequiredView(source, R.id.ll_work_status, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings; nothing else holds a route back
    // to them.
    return unbinder;
  }

  protected MineFragmentUnbinder<T> createUnbinder(T target) {
    return new MineFragmentUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener so unbind can reverse what bind set
   * up.
   */
  protected static class MineFragmentUnbinder<T extends com.dorronor.waimaibiz.fragment.MineFragment> implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private T target;

    View autoPrintToggleView;

    View protocolView;

    View privacyView;

    View liveView;

    View serviceView;

    View baseInfoView;

    View printSetView;

    View messageSetView;

    View myMessageView;

    View useDescView;

    View versionView;

    View backView;

    View workStatusView;

    protected MineFragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls each field bind assigned on target and removes the listeners from the recorded views;
     * the recorded view fields themselves stay set afterwards.
     */
    protected void clearBindings(T target) {
      target.tvConnect = null;
      target.tbSet = null;
      target.ivHead = null;
      target.tvShopName = null;
      target.ivMessageShow = null;
      target.tvStatus = null;
      target.tbAutoReceive = null;
      ((CompoundButton) autoPrintToggleView).setOnCheckedChangeListener(null);
      target.tbScreenLongLight = null;
      target.tvVersion = null;
      protocolView.setOnClickListener(null);
      target.lProtocol = null;
      privacyView.setOnClickListener(null);
      target.lYinsi = null;
      liveView.setOnClickListener(null);
      target.llLive = null;
      serviceView.setOnClickListener(null);
      target.llService = null;
      baseInfoView.setOnClickListener(null);
      printSetView.setOnClickListener(null);
      messageSetView.setOnClickListener(null);
      myMessageView.setOnClickListener(null);
      useDescView.setOnClickListener(null);
      versionView.setOnClickListener(null);
      backView.setOnClickListener(null);
      workStatusView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }
  }
}

/*
 * Connects CreateNewOrderActivity's fields to the views of its layout and routes their events back
 * to it. bind looks up each required view by id in source and casts it into the matching field of
 * target. Clickable views get a debouncing listener that forwards to target.onViewClicked, and the
 * tip field gets a TextWatcher that forwards only onTextChanged. Each view that received a
 * listener, along with the watcher, is kept in the returned CreateNewOrderUnbinder so unbind can
 * detach them later. A second unbind on the same unbinder throws.
 */
package com.dorronor.waimaibiz.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class CreateNewOrderActivity$$ViewBinder<T extends CreateNewOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CreateNewOrderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every id listed here must exist in the layout; castView likewise fails when the view is not
    // of the field's type.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbindViews can clear this listener; the other clickable views are stored the same
    // way.
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_receive_phone_num, "field 'etReceivePhoneNum'");
    target.etReceivePhoneNum = (EditText) finder.castView(view, R.id.et_receive_phone_num, "field 'etReceivePhoneNum'");
    view = finder.findRequiredView(source, R.id.et_receive_name, "field 'etReceiveName'");
    target.etReceiveName = (EditText) finder.castView(view, R.id.et_receive_name, "field 'etReceiveName'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClicked'");
    target.tvReceiveAddress = (TextView) finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    unbinder.tvReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    target.tvDeliveryAmount = (TextView) finder.castView(view, R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    view = finder.findRequiredView(source, R.id.et_tip_amount, "field 'etTipAmount' and method 'onTextChanged'");
    target.etTipAmount = (EditText) finder.castView(view, R.id.et_tip_amount, "field 'etTipAmount'");
    unbinder.etTipAmountView = view;
    // The watcher instance is stored because removeTextChangedListener needs that exact object to
    // detach it.
    unbinder.etTipAmountViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      // Only onTextChanged is forwarded to the activity; the before and after callbacks do
      // nothing.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(unbinder.etTipAmountViewTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onViewClicked'");
    target.tvCreateOrder = (TextView) finder.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'");
    unbinder.tvCreateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_beiyongjin, "field 'tvBeiyongjin'");
    target.tvBeiyongjin = (TextView) finder.castView(view, R.id.tv_beiyongjin, "field 'tvBeiyongjin'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = (SimpleMultiStateView) finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = (TextView) finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    unbinder.tvMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_house_num, "field 'etHouseNum'");
    target.etHouseNum = (EditText) finder.castView(view, R.id.et_house_num, "field 'etHouseNum'");
    // tvAddressList has a click handler but no field in the activity, so only the view reference
    // is kept for unbinding.
    view = finder.findRequiredView(source, R.id.tvAddressList, "method 'onViewClicked'");
    unbinder.tvAddressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Being protected, this factory can be overridden by a subclass of this binder to return another
   * unbinder.
   */
  protected CreateNewOrderUnbinder<T> createUnbinder(T target) {
    return new CreateNewOrderUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that has a listener; a non-null target means the bindings are
   * still live.
   */
  protected static class CreateNewOrderUnbinder<T extends CreateNewOrderActivity> implements Unbinder {
    private T target;

    View titleBackView;
    View tvReceiveAddressView;
    View etTipAmountView;
    TextWatcher etTipAmountViewTextWatcher;
    View tvCreateOrderView;
    View tvMarkView;
    View tvAddressListView;

    protected CreateNewOrderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Detaches the click listeners and the tip watcher from the stored views, then nulls the
     * activity's bound fields; the stored view references themselves stay set.
     */
    protected void unbindViews(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etReceivePhoneNum = null;
      target.etReceiveName = null;
      tvReceiveAddressView.setOnClickListener(null);
      target.tvReceiveAddress = null;
      target.tvDeliveryAmount = null;
      ((TextView) etTipAmountView).removeTextChangedListener(etTipAmountViewTextWatcher);
      etTipAmountViewTextWatcher = null;
      target.etTipAmount = null;
      tvCreateOrderView.setOnClickListener(null);
      target.tvCreateOrder = null;
      target.tvBeiyongjin = null;
      target.multiStateView = null;
      tvMarkView.setOnClickListener(null);
      target.tvMark = null;
      target.etHouseNum = null;
      tvAddressListView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is cleared after the first unbind, so a repeated call throws here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}

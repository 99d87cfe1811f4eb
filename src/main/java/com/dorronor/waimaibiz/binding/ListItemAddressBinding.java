/*
 * Holds typed references to the address list item views and the bindable addressInfo that fills
 * them. The subclass implements setAddressInfo and the refresh. The inflate overloads create the
 * layout together with its binding, and the bind overloads wrap an existing view tree. The shorter
 * overloads pass the default binding component on to the longer ones.
 */
package com.dorronor.waimaibiz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.mirara.waimaibiz.R;

public abstract class ListItemAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  /**
   * deleteText and editText are not filled from addressInfo; they are only exposed as view
   * references.
   */
  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final View dividerView;

  /**
   * Source for the address, contact and mobile texts, and watched for changes by the subclass.
   */
  @Bindable
  protected AddressInfoBean addressInfo;

  /**
   * The subclass passes 1 as _localFieldCount, for the observed addressInfo.
   */
  protected ListItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView deleteText, TextView editText, TextView contactText,
      TextView mobileText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.deleteText = deleteText;
    this.editText = editText;
    this.contactText = contactText;
    this.mobileText = mobileText;
    this.dividerView = dividerView;
  }

  public abstract void setAddressInfo(@Nullable AddressInfoBean addressInfo);

  @Nullable
  public AddressInfoBean getAddressInfo() {
    return addressInfo;
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_address_layout, null, false, component);
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; the binding is returned in both cases.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_address_layout, root, attachToRoot, component);
  }

  public static ListItemAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from list_item_address_layout.
    return (ListItemAddressBinding)ViewDataBinding.bind(component, view, R.layout.list_item_address_layout);
  }
}

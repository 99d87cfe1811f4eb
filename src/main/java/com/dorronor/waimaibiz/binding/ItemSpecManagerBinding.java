/*
 * Holds typed references to the views of the spec-manager item layout and two bindable variables,
 * editable and spec, which drive those views; concrete subclasses supply the setters and the
 * refresh logic. The static inflate overloads create the layout and its binding in one step. The
 * bind overloads attach a binding to a view tree that already exists. The short overloads fill in
 * the default binding component and delegate to the longer ones. Callers then set spec and
 * editable, after which the subclass pushes values into the views and writes user edits back into
 * spec.
 */
package com.dorronor.waimaibiz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.model.SpecificationInfoBean;
import com.mirara.waimaibiz.R;

public abstract class ItemSpecManagerBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * The six EditText fields below each mirror one text property of spec in both directions: the
   * subclass fills them from spec and copies typed text back.
   */
  @NonNull
  public final EditText saleSkuEdit;

  @NonNull
  public final EditText maxSkuEdit;

  @NonNull
  public final EditText specNameEdit;

  @NonNull
  public final EditText packagePriceEdit;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final EditText startSellingEdit;

  /**
   * The subclass makes this group and hiddenLabel VISIBLE only when editable is true; otherwise
   * they are GONE.
   */
  @NonNull
  public final Group startSaleGroup;

  @NonNull
  public final LinearLayout llStartSale;

  @NonNull
  public final TextView tagText1;

  @NonNull
  public final TextView tagText11;

  @NonNull
  public final TextView tagText2;

  @NonNull
  public final TextView tagText3;

  @NonNull
  public final TextView tagText4;

  @NonNull
  public final TextView tagText5;

  @NonNull
  public final TextView tagText9;

  @NonNull
  public final TextView hiddenLabel;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Nullable on purpose: when the views are refreshed, a null value is treated like false, so all
   * input fields end up disabled.
   */
  @Bindable
  protected Boolean editable;

  /**
   * Source of the six input texts and target of user edits; while it is null, typed text is not
   * stored anywhere.
   */
  @Bindable
  protected SpecificationInfoBean spec;

  /**
   * _localFieldCount tells the base class how many observable objects the binding watches; the
   * subclass passes 1, for spec.
   */
  protected ItemSpecManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, View divider3, View divider4, View divider5,
      EditText saleSkuEdit, EditText maxSkuEdit, EditText specNameEdit, EditText packagePriceEdit,
      EditText priceEdit, EditText startSellingEdit, Group startSaleGroup, LinearLayout llStartSale,
      TextView tagText1, TextView tagText11, TextView tagText2, TextView tagText3, TextView tagText4,
      TextView tagText5, TextView tagText9, TextView hiddenLabel, TextView labelTwo,
      TextView labelThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.saleSkuEdit = saleSkuEdit;
    this.maxSkuEdit = maxSkuEdit;
    this.specNameEdit = specNameEdit;
    this.packagePriceEdit = packagePriceEdit;
    this.priceEdit = priceEdit;
    this.startSellingEdit = startSellingEdit;
    this.startSaleGroup = startSaleGroup;
    this.llStartSale = llStartSale;
    this.tagText1 = tagText1;
    this.tagText11 = tagText11;
    this.tagText2 = tagText2;
    this.tagText3 = tagText3;
    this.tagText4 = tagText4;
    this.tagText5 = tagText5;
    this.tagText9 = tagText9;
    this.hiddenLabel = hiddenLabel;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setEditable(@Nullable Boolean editable);

  @Nullable
  public Boolean getEditable() {
    return editable;
  }

  public abstract void setSpec(@Nullable SpecificationInfoBean spec);

  @Nullable
  public SpecificationInfoBean getSpec() {
    return spec;
  }

  @NonNull
  public static ItemSpecManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so the root comes back without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_spec_manager_layout, null, false, component);
  }

  @NonNull
  public static ItemSpecManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; the binding is returned in both cases.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_spec_manager_layout, root, attachToRoot, component);
  }

  public static ItemSpecManagerBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from item_spec_manager_layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpecManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is an ItemSpecManagerBinding.
    return (ItemSpecManagerBinding)ViewDataBinding.bind(component, view, R.layout.item_spec_manager_layout);
  }
}

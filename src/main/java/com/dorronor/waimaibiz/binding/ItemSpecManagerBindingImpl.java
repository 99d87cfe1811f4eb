/*
 * Refreshes the spec-manager item views from spec and editable, and copies typed text back into
 * spec. Setters and observed changes in spec set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and touches only the views
 * whose bits are set. Six text listeners, attached once on the full pass, form the reverse path
 * from the input fields to spec. Bit 0x1 means spec was replaced or all of its properties changed,
 * 0x2 means editable changed, 0x4 means only sale_sku changed, and 0x8 means a full refresh from
 * invalidateAll.
 */
package com.dorronor.waimaibiz.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.model.SpecificationInfoBean;
import com.mirara.waimaibiz.R;

public class ItemSpecManagerBindingImpl extends ItemSpecManagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views without binding expressions are mapped by id into slots 11 to 23. Slot 0 holds the
    // root, and slots 1 to 10 hold the views that carry expressions.
    sViewsWithIds.put(R.id.divider1, 11);
    sViewsWithIds.put(R.id.divider2, 12);
    sViewsWithIds.put(R.id.divider3, 13);
    sViewsWithIds.put(R.id.divider4, 14);
    sViewsWithIds.put(R.id.divider5, 15);
    sViewsWithIds.put(R.id.ll_start_sale, 16);
    sViewsWithIds.put(R.id.tag1, 17);
    sViewsWithIds.put(R.id.tag2, 18);
    sViewsWithIds.put(R.id.tag3, 19);
    sViewsWithIds.put(R.id.tag11, 20);
    sViewsWithIds.put(R.id.tag4, 21);
    sViewsWithIds.put(R.id.tag9, 22);
    sViewsWithIds.put(R.id.tag5, 23);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Reverse binding for saleSkuEdit: reads the current text and passes it to setSale_sku. While
   * spec is null the edit is dropped, not kept for a later spec.
   */
  private InverseBindingListener saleSkuEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editableText = TextViewBindingAdapter.getTextString(saleSkuEdit);
      // spec is read into a local once, so the null check and the write use the same object.
      SpecificationInfoBean _spec = spec;
      // spec != null
      boolean specJavaLangObjectNull = false;

      specJavaLangObjectNull = (_spec) != (null);
      if (specJavaLangObjectNull) {
        _spec.setSale_sku(((String) (editableText)));
      }
    }
  };
  /**
   * Same pattern for maxSkuEdit, writing through setMax_sku.
   */
  private InverseBindingListener maxSkuEdittextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editableText = TextViewBindingAdapter.getTextString(maxSkuEdit);
      SpecificationInfoBean _spec = spec;
      // spec != null
      boolean specJavaLangObjectNull = false;

      specJavaLangObjectNull = (_spec) != (null);
      if (specJavaLangObjectNull) {
        _spec.setMax_sku(((String) (editableText)));
      }
    }
  };
  /**
   * Same pattern for specNameEdit, writing through setSpec_name.
   */
  private InverseBindingListener specNameEdittextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editableText = TextViewBindingAdapter.getTextString(specNameEdit);
      SpecificationInfoBean _spec = spec;
      // spec != null
      boolean specJavaLangObjectNull = false;

      specJavaLangObjectNull = (_spec) != (null);
      if (specJavaLangObjectNull) {
        _spec.setSpec_name(((String) (editableText)));
      }
    }
  };
  /**
   * Same pattern for packagePriceEdit, writing through setPackage_price.
   */
  private InverseBindingListener packagePriceEdittextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editableText = TextViewBindingAdapter.getTextString(packagePriceEdit);
      SpecificationInfoBean _spec = spec;
      // spec != null
      boolean specJavaLangObjectNull = false;

      specJavaLangObjectNull = (_spec) != (null);
      if (specJavaLangObjectNull) {
        _spec.setPackage_price(((String) (editableText)));
      }
    }
  };
  /**
   * Same pattern for priceEdit, writing through setPrice.
   */
  private InverseBindingListener priceEdittextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editableText = TextViewBindingAdapter.getTextString(priceEdit);
      SpecificationInfoBean _spec = spec;
      // spec != null
      boolean specJavaLangObjectNull = false;

      specJavaLangObjectNull = (_spec) != (null);
      if (specJavaLangObjectNull) {
        _spec.setPrice(((String) (editableText)));
      }
    }
  };
  /**
   * Same pattern for startSellingEdit.
   */
  private InverseBindingListener startSellingEdittextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editableText = TextViewBindingAdapter.getTextString(startSellingEdit);
      SpecificationInfoBean _spec = spec;
      // spec != null
      boolean specJavaLangObjectNull = false;

      specJavaLangObjectNull = (_spec) != (null);
      if (specJavaLangObjectNull) {
        // Unlike the other five listeners, this one assigns the public field directly instead of
        // calling a setter.
        _spec.start_selling = ((String) (editableText));
      }
    }
  };
  /**
   * All bits start set, but the constructor's call to invalidateAll immediately replaces this
   * value with 0x8.
   */
  private long mDirtyFlags = -1L;

  public ItemSpecManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 24 slots: the root, ten views with expressions and the 13 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ItemSpecManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the count of watched observables. Slot 0 is spec, which is registered in
    // setSpec. The bindings indices are reordered here to match the parameter order of the parent
    // constructor.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[15]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags that marked these views for mapBindings.
    this.saleSkuEdit.setTag(null);
    this.maxSkuEdit.setTag(null);
    this.specNameEdit.setTag(null);
    this.packagePriceEdit.setTag(null);
    this.priceEdit.setTag(null);
    this.startSellingEdit.setTag(null);
    this.startSaleGroup.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.hiddenLabel.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    // Ties the root view to this binding, so that bind() on that view can find this instance.
    setRootTag(root);
    // bind: mDirtyFlags = 0x8L;
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (this.mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone is enough for a full pass because every mask tested in executeBindings (0xa,
        // 0xd, 0x9 and 0x8) includes it.
        this.mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 3 and 11 match the ids passed to notifyPropertyChanged in the two setters. Any other id
    // returns false, so the caller knows it was not handled.
    if (3 == variableId) {
      setEditable((Boolean) variable);
    }
    else if (11 == variableId) {
      setSpec((SpecificationInfoBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEditable(@Nullable Boolean editable) {
    // Sets only bit 0x2, so the next pass updates enabled state and visibility but leaves the
    // texts alone.
    this.editable = editable;
    synchronized(this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setSpec(@Nullable SpecificationInfoBean spec) {
    // Moves the observer in slot 0 from the old spec to the new one, so property changes in the
    // new spec reach onFieldChange.
    updateRegistration(0, spec);
    this.spec = spec;
    synchronized(this) {
      // 0x1 causes all six texts to be read again; it does not attach the listeners again.
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSpec((SpecificationInfoBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSpec(SpecificationInfoBean spec, int fieldId) {
    // fieldId 0 means any property may have changed, so all texts are read again. fieldId 8 sets
    // 0x4, which only the sale_sku mask 0xd tests. Any other fieldId returns false and causes no
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean editable = this.editable;
    com.dorronor.waimaibiz.model.SpecificationInfoBean spec = this.spec;
    java.lang.String specSaleSku = null;
    int editableViewGONEEditableViewVISIBLE = 0;
    java.lang.String stringValueOfSpecStart_selling = null;
    java.lang.String specPackagePrice = null;
    java.lang.String specSpecName = null;
    java.lang.String specMaxSku = null;
    java.lang.String specPrice = null;
    boolean editableViewGONE = false;

    // Example: setEditable(true) leaves 0x2 in the flags, and 0x2 & 0xa is nonzero, so
    // editableViewGONE is true. The fields become enabled, and the group and hiddenLabel become
    // VISIBLE. With false or null, the fields are disabled and the two views are GONE.
    if ((dirtyFlags & 0xaL) != 0) {
        // a null editable counts as false
        editableViewGONE = safeUnbox(editable);
        if((dirtyFlags & 0xaL) != 0) {
            if(editableViewGONE) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // editable ? View.VISIBLE : View.GONE
        editableViewGONEEditableViewVISIBLE = (editableViewGONE) ? (View.VISIBLE) : (View.GONE);
    }
    // sale_sku has its own mask, so a change to field 8 (0x4) causes only this value to be read
    // again.
    if ((dirtyFlags & 0xdL) != 0) {
                // With a null spec every string stays null, so the fields receive null text.
                if (spec != null) {
                    // read spec.sale_sku
                    specSaleSku = spec.getSale_sku();
                }
    }
    if ((dirtyFlags & 0x9L) != 0) {
                if (spec != null) {
                    // read spec.start_selling
                    stringValueOfSpecStart_selling = spec.start_selling;
                    // read spec.package_price
                    specPackagePrice = spec.getPackage_price();
                    // read spec.spec_name
                    specSpecName = spec.getSpec_name();
                    // read spec.max_sku
                    specMaxSku = spec.getMax_sku();
                    // read spec.price
                    specPrice = spec.getPrice();
                }
    }
    // hiddenLabel and the group follow the visibility value; labelTwo and labelThree follow only
    // the enabled state.
    if ((dirtyFlags & 0xaL) != 0) {
        this.saleSkuEdit.setEnabled(editableViewGONE);
        this.maxSkuEdit.setEnabled(editableViewGONE);
        this.specNameEdit.setEnabled(editableViewGONE);
        this.packagePriceEdit.setEnabled(editableViewGONE);
        this.priceEdit.setEnabled(editableViewGONE);
        this.startSellingEdit.setEnabled(editableViewGONE);
        this.startSaleGroup.setVisibility(editableViewGONEEditableViewVISIBLE);
        this.hiddenLabel.setVisibility(editableViewGONEEditableViewVISIBLE);
        this.labelTwo.setEnabled(editableViewGONE);
        this.labelThree.setEnabled(editableViewGONE);
    }
    // TextViewBindingAdapter.setText leaves the view alone when its text already matches, so a
    // value that came from the field's own listener is not written back into it.
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.saleSkuEdit, specSaleSku);
    }
    // Listeners are attached only on a full pass (0x8), which the constructor triggers; they stay
    // in place when spec or editable changes later.
    if ((dirtyFlags & 0x8L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.saleSkuEdit, null, null, null, saleSkuEditandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.maxSkuEdit, null, null, null, maxSkuEdittextandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.specNameEdit, null, null, null, specNameEdittextandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.packagePriceEdit, null, null, null, packagePriceEdittextandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.priceEdit, null, null, null, priceEdittextandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.startSellingEdit, null, null, null, startSellingEdittextandroidTextAttrChanged);
    }
    // Runs for 0x1 or 0x8 but not for 0x4, matching the reads above.
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.maxSkuEdit, specMaxSku);
        TextViewBindingAdapter.setText(this.specNameEdit, specSpecName);
        TextViewBindingAdapter.setText(this.packagePriceEdit, specPackagePrice);
        TextViewBindingAdapter.setText(this.priceEdit, specPrice);
        TextViewBindingAdapter.setText(this.startSellingEdit, stringValueOfSpecStart_selling);
    }
  }
}

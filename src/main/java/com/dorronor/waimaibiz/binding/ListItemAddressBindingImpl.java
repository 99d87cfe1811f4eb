/*
 * Keeps the address item text views in step with addressInfo. setAddressInfo and change notices
 * from the observed addressInfo set bit 0x1 and request a rebind, while invalidateAll sets 0x2.
 * executeBindings copies and clears these bits, then writes the address, contact and mobile texts
 * whenever either bit is set. The address line joins addr and house with no separator.
 */
package com.dorronor.waimaibiz.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.mirara.waimaibiz.R;

public class ListItemAddressBindingImpl extends ListItemAddressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Id-mapped views take slots 4 to 6. Slots 1 to 3 are the bound text views, and slot 0 is the
    // root.
    sViewsWithIds.put(R.id.v_divider, 4);
    sViewsWithIds.put(R.id.tvDelete, 5);
    sViewsWithIds.put(R.id.tvEdit, 6);
  }

  /**
   * Replaced by 0x2 as soon as the constructor calls invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ListItemAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has seven slots: the root, three bound texts and three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListItemAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.addressText.setTag(null);
    this.contactText.setTag(null);
    this.mobileText.setTag(null);
    setRootTag(root);
    // bind: mDirtyFlags = 0x2L;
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
        // 0x2 alone triggers a full pass because the only mask used, 0x3, contains it.
        this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the only variable id handled; it matches the id passed to notifyPropertyChanged in
    // setAddressInfo.
    if (5 == variableId) {
      setAddressInfo((AddressInfoBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAddressInfo(@Nullable AddressInfoBean addressInfo) {
    // Moves the observer in slot 0 to the new object, so its later change notices mark this
    // binding dirty.
    updateRegistration(0, addressInfo);
    this.addressInfo = addressInfo;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAddressInfo((AddressInfoBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAddressInfo(AddressInfoBean addressInfo, int fieldId) {
    // Only fieldId 0 (all properties) causes a refresh. A notice for a single property returns
    // false, and the texts are not updated for it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes that arrive during this pass
      // schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dorronor.waimaibiz.model.AddressInfoBean addressInfo = this.addressInfo;
    java.lang.String addressInfoContact = null;
    java.lang.String addressInfoMobile = null;
    java.lang.String stringValueOfAddressInfoAddr = null;
    java.lang.String addressText2 = null;
    java.lang.String addressInfoHouse = null;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null addressInfo all four strings stay null, so contact and mobile
                // receive null text.
                if (addressInfo != null) {
                    // read addressInfo.addr
                    stringValueOfAddressInfoAddr = addressInfo.getAddr();
                    // read addressInfo.contact
                    addressInfoContact = addressInfo.getContact();
                    // read addressInfo.house
                    addressInfoHouse = addressInfo.getHouse();
                    // read addressInfo.mobile
                    addressInfoMobile = addressInfo.getMobile();
                }

                // read (addressInfo.addr) + (addressInfo.house)
                addressText2 = (stringValueOfAddressInfoAddr) + (addressInfoHouse);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.addressText, addressText2);
        TextViewBindingAdapter.setText(this.contactText, addressInfoContact);
        TextViewBindingAdapter.setText(this.mobileText, addressInfoMobile);
    }
  }
}

/*
 * Implements two-way binding between an AddressInfoBean and the address-edit views.
 * setAddressInfo, or a change notification from the registered bean, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes those bits, copies the bean's fields into the edit
 * texts and the address label, and shows btDelete only when the bean has an addr_id. On a full
 * rebind it also attaches four listeners that write the user's edits back into the same bean, so
 * the views and the bean share the one addressInfo reference in both directions.
 */
package com.dorronor.waimaibiz.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.biz.httputils.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;

public class EditAddressBindingImpl extends EditAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to their slots in the bindings array built by mapBindings, covering slots 6
     * to 15. Slots 0 to 5 (the root and the views that carry expressions) are not listed here, and
     * the constructor clears their tags after lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Each listener runs when the user changes its view's text and copies that text into the
     * matching setter of whichever bean addressInfo holds at that moment.
     */
    private InverseBindingListener houseWatcher;
    private InverseBindingListener contactWatcher;
    private InverseBindingListener mobileWatcher;
    private InverseBindingListener addressWatcher;

    // bit 1: addressInfo changed, bit 2: full rebind including text watchers
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 6);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.v_bg1, 7);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.v_bg2, 8);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.v_bg3, 9);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.v_bg4, 10);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.tag1, 11);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.tag2, 12);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.tag3, 13);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.tag4, 14);
        sparseIntArray.put(com.mirara.waimaibiz.R.id.btSave, 15);
    }

    public EditAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 must be at least one more than the highest slot index used, which is 15 for
        // btSave, or the array would be too short for the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EditAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 5 btDelete, 15 btSave, 1 etHouse, 4 etContact, 3 etMobile, then 11 to 14
        // for the tags, 6 title, 2 tvAddress and 7 to 10 for the backgrounds. The 1 reserves one
        // observed local field, which is id 0 in setAddressInfo.
        super(bindingComponent, root, 1, (Button) bindings[5], (Button) bindings[15], (EditText) bindings[1], (EditText) bindings[4], (EditText) bindings[3],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (View) bindings[6],
                (TextView) bindings[2], (View) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10]);
        this.houseWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String houseTextString = TextViewBindingAdapter.getTextString(etHouse);
                AddressInfoBean addressInfoVar = addressInfo;
                boolean dataNotNull = addressInfoVar != null;
                // With no bean set, the edit is dropped and only the view keeps the text; nothing
                // is stored until a bean is set.
                if (dataNotNull) {
                    addressInfoVar.setHouse(houseTextString);
                }
            }
        };
        this.contactWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String contactTextString = TextViewBindingAdapter.getTextString(etContact);
                AddressInfoBean addressInfoVar = addressInfo;
                boolean dataNotNull = addressInfoVar != null;
                if (dataNotNull) {
                    addressInfoVar.setContact(contactTextString);
                }
            }
        };
        this.mobileWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String mobileTextString = TextViewBindingAdapter.getTextString(etMobile);
                AddressInfoBean addressInfoVar = addressInfo;
                boolean dataNotNull = addressInfoVar != null;
                if (dataNotNull) {
                    addressInfoVar.setMobile(mobileTextString);
                }
            }
        };
        this.addressWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String addressTextString = TextViewBindingAdapter.getTextString(tvAddress);
                AddressInfoBean addressInfoVar = addressInfo;
                boolean dataNotNull = addressInfoVar != null;
                if (dataNotNull) {
                    addressInfoVar.setAddr(addressTextString);
                }
            }
        };
        // The -1 is replaced straight away by invalidateAll below, which leaves only bit 2 set so
        // that the first pass does a full rebind.
        this.mDirtyFlags = -1L;
        this.btDelete.setTag(null);
        this.etHouse.setTag(null);
        this.etContact.setTag(null);
        this.etMobile.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone still passes the (dirtyFlags & 3) test in
            // executeBindings, so one full pass both refreshes the texts and attaches the
            // listeners.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 1 is addressInfo
        if (1 == variableId) {
            // A cast failure here surfaces as ClassCastException to a caller passing the wrong
            // type for id 1; any other id returns false and leaves the state untouched.
            setAddressInfo((AddressInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddressInfo(@Nullable AddressInfoBean addressInfo) {
        // Registers the new bean under local field id 0, replacing any earlier one, so its
        // notifications arrive in onFieldChange with localFieldId 0. The field is assigned before
        // the dirty bit so executeBindings reads the new bean.
        updateRegistration(0, addressInfo);
        this.addressInfo = addressInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAddressInfoChanged((AddressInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onAddressInfoChanged(AddressInfoBean AddressInfo, int fieldId) {
        // Only field id 0 marks the text dirty; notifications for any other field id return false
        // and cause no rebind. For example, a bean raising id 0 after setContact sets bit 1, and
        // the next pass rewrites all four texts.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and gets its own later rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AddressInfoBean addressInfoVar = this.addressInfo;
        String addressInfoContact = null;
        String addressInfoAddr = null;
        String addressInfoMobile = null;
        String addressInfoAddrId = null;
        String addressInfoHouse = null;
        int deleteVisible = 0;

        if ((dirtyFlags & 3) != 0) {
            if (addressInfoVar != null) {
                addressInfoContact = addressInfoVar.getContact();
                addressInfoAddr = addressInfoVar.getAddr();
                addressInfoMobile = addressInfoVar.getMobile();
                addressInfoAddrId = addressInfoVar.getAddr_id();
                addressInfoHouse = addressInfoVar.getHouse();
            }

            // True exactly when addr_id is non-null, so a bean with null addr_id, or no bean at
            // all, leaves the delete button GONE. The 8 and 4 bits below are only set on the local
            // copy.
            boolean isAddNewAddress = addressInfoAddrId != null;
            if ((dirtyFlags & 3) != 0) {
                if (isAddNewAddress) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            deleteVisible = isAddNewAddress ? View.VISIBLE : View.GONE;
        }

        // With a null bean, all four texts are set to null and the fields are emptied.
        if ((dirtyFlags & 3) != 0) {
            this.btDelete.setVisibility(deleteVisible);
            TextViewBindingAdapter.setText(this.etHouse, addressInfoHouse);
            TextViewBindingAdapter.setText(this.etContact, addressInfoContact);
            TextViewBindingAdapter.setText(this.etMobile, addressInfoMobile);
            TextViewBindingAdapter.setText(this.tvAddress, addressInfoAddr);
        }

        // Runs only on a full rebind, so swapping beans with setAddressInfo (bit 1 only) keeps the
        // existing listeners, which read addressInfo at edit time and therefore follow the new
        // bean.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etHouse, null, null, null, this.houseWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etContact, null, null, null, this.contactWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etMobile, null, null, null, this.mobileWatcher);
            TextViewBindingAdapter.setTextWatcher(this.tvAddress, null, null, null, this.addressWatcher);
        }
    }
}

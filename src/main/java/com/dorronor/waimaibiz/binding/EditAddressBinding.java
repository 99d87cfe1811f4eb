/*
 * Provides typed access to the views of the activity_edit_address layout and holds one bindable
 * AddressInfoBean for them. The static factories either attach to a view tree that already exists
 * or inflate the layout. All of them go through ViewDataBinding, and they use DataBindingUtil's
 * default component when the caller gives none. A concrete subclass receives the looked-up views
 * through the protected constructor and implements setAddressInfo, which is where the bean reaches
 * the views.
 */
package com.dorronor.waimaibiz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.mirara.waimaibiz.R;

public abstract class EditAddressBinding extends ViewDataBinding {

    @Bindable
    protected AddressInfoBean addressInfo;

    @NonNull
    public final Button btDelete;

    @NonNull
    public final Button btSave;

    @NonNull
    public final EditText etHouse;

    @NonNull
    public final EditText etContact;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final TextView tvTag1;
    @NonNull
    public final TextView tvTag2;
    @NonNull
    public final TextView tvTag3;
    @NonNull
    public final TextView tvTag4;
    @NonNull
    public final View vTitle;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final View vBg1;

    @NonNull
    public final View vBg2;

    @NonNull
    public final View vBg3;

    @NonNull
    public final View vBg4;

    /**
     * The views arrive already found. The value i goes to ViewDataBinding unchanged. Several
     * parameters share a type (Button, EditText, TextView, View), so a super call that swaps two
     * of them still compiles but wires the wrong view to the field.
     */
    protected EditAddressBinding(Object obj, View view, int i, Button btDelete, Button btSave, EditText etHouse, EditText etContact, EditText etMobile,
                                 TextView tvTag1, TextView tvTag2, TextView tvTag3, TextView tvTag4, View vTitle, TextView tvAddress, View vBg1, View vBg2, View vBg3, View vBg4) {
        super(obj, view, i);
        this.btDelete = btDelete;
        this.btSave = btSave;
        this.etHouse = etHouse;
        this.etContact = etContact;
        this.etMobile = etMobile;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.tvTag3 = tvTag3;
        this.tvTag4 = tvTag4;
        this.vTitle = vTitle;
        this.tvAddress = tvAddress;
        this.vBg1 = vBg1;
        this.vBg2 = vBg2;
        this.vBg3 = vBg3;
        this.vBg4 = vBg4;
    }

    /**
     * Attaches to an already inflated activity_edit_address tree and fills the fields from it,
     * without creating new views.
     */
    public static EditAddressBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditAddressBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (EditAddressBinding) ViewDataBinding.bind(obj, view, R.layout.activity_edit_address);
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true, the inflated root is added to viewGroup. When z is false, viewGroup only
     * supplies layout parameters and the caller must attach binding.getRoot() itself.
     */
    @NonNull
    public static EditAddressBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditAddressBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (EditAddressBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_edit_address, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static EditAddressBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passing a null parent and false inflates a detached tree, so layout parameters from the
        // root element are not resolved against any parent.
        return (EditAddressBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_edit_address, null, false, obj);
    }

    /**
     * Returns null until setAddressInfo has been given a non-null bean.
     */
    @Nullable
    public AddressInfoBean getAddressInfo() {
        return this.addressInfo;
    }

    public abstract void setAddressInfo(@Nullable AddressInfoBean addressInfoBean);
}

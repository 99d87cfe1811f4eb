/*
 * Binds each address record to the item layout and turns taps into callbacks. A tap on the whole
 * row passes the position and address to the item-click listener. A tap on the delete or edit text
 * passes the same pair plus ACTION_TYPE_DELETE or ACTION_TYPE_EDIT to the action listener. Both
 * listeners are read from BaseItemAdapter getters at click time, so they can be set or replaced
 * after rows are bound.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.binding.ListItemAddressBinding;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.mirara.waimaibiz.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AddressAdapter extends BaseItemAdapter<AddressInfoBean> {

    /**
     * These two codes are the third argument given to the action listener, and receivers compare
     * against them to tell edit from delete.
     */
    public static final int ACTION_TYPE_EDIT = 18;
    public static final int ACTION_TYPE_DELETE = 19;
    public static final AddressAdapter.Companion Companion = new Companion();


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_item_address_layout;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, final int position) {
        final AddressInfoBean address = this.getData().get(position);
        ViewDataBinding binding = holder.getBinding();
        // If the holder's binding is of another type, the row is left without data and without any
        // listeners.
        ListItemAddressBinding itemBinding = binding instanceof ListItemAddressBinding ? (ListItemAddressBinding) binding : null;
        if (itemBinding != null) {
            itemBinding.setAddressInfo(address);
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    Function2<Integer, AddressInfoBean, Unit> clickListener = AddressAdapter.this.getOnItemClickListener();
                    if (clickListener != null) {
                        // The position and address were captured when this row was last bound.
                        clickListener.invoke(position, address);
                    }
                }
            });
            itemBinding.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    Function3<Integer, AddressInfoBean, Integer, Unit> actionListener = AddressAdapter.this.getOnItemActionListener();
                    if (actionListener != null) {
                        actionListener.invoke(position, address, ACTION_TYPE_DELETE);
                    }
                }
            });
            itemBinding.editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    Function3<Integer, AddressInfoBean, Integer, Unit> actionListener = AddressAdapter.this.getOnItemActionListener();
                    if (actionListener != null) {
                        actionListener.invoke(position, address, ACTION_TYPE_EDIT);
                    }
                }
            });
        }
    }

    /**
     * Companion has a private constructor and no members; its only instance is the static
     * Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

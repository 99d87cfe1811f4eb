/*
 * Lists Bluetooth devices in a ListView, showing each device's name and one of two state labels
 * depending on whether its address matches the stored connected address. The device list is the
 * one passed in, and the connected address can be swapped later through setConnectedAddress.
 */
package com.dorronor.waimaibiz.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirara.waimaibiz.R;

import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter {

    private Context context;
    private List<BluetoothDevice> devices;
    private String connectedAddress;

    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> devices, String connectedAddress) {
        this.context = context;
        this.devices = devices;
        this.connectedAddress = connectedAddress;
    }

    /**
     * The new address shows only when rows are next drawn through getView.
     */
    public void setConnectedAddress(String connectedAddress) {
        this.connectedAddress = connectedAddress;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder2 holder2;
        // A fresh row is inflated and its holder kept in the view tag; recycled rows reuse that
        // holder instead of looking up the views again.
        if (view == null) {
            view = View.inflate(context, R.layout.item_btdevice, null);
            holder2 = new ViewHolder2(view);
            view.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) view.getTag();
        }
        holder2.nameText.setText(devices.get(i).getName());
        // Devices are compared by address string; a null connectedAddress matches no device, so
        // every row then shows the second label.
        if (devices.get(i).getAddress().equals(connectedAddress)) {
            holder2.stateText.setText("已连接");
        } else {
            holder2.stateText.setText("连接");
        }

        return view;
    }

    public class ViewHolder2 {
        public final TextView nameText;
        public final TextView stateText;
        public final View itemView;

        public ViewHolder2(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            this.itemView = itemView;
        }

    }


}

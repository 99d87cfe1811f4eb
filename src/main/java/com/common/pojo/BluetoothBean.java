/*
 * Wraps a scanned BluetoothDevice as a PrintAdapter row, with a print count and a connected flag
 * derived from one MAC address shared by every instance.
 */
package com.common.pojo;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.common.adapter.PrintAdapter;
import com.common.utils.NumberParse;

//蓝牙设备
public class BluetoothBean implements PrintAdapter.PrintInfo {
    private final BluetoothDevice bluetoothDevice;
    /**
     * Starts at 1; setCount stores whatever NumberParse.parseInt returns for the string.
     */
    private int count;

    public BluetoothBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        count = 1;
    }

    /**
     * Static, so setting it once changes isConnect for every bean: only the one whose address
     * matches reports connected.
     */
    private static String CONNECT_BLUTOOTH_MAC;

    public static String getConnectBlutoothMac() {
        return CONNECT_BLUTOOTH_MAC;
    }

    public static void setConnectBlutoothMac(String connectBlutoothMac) {
        CONNECT_BLUTOOTH_MAC = connectBlutoothMac;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }


    @Override
    public String getName() {
        String name = bluetoothDevice.getName();
        // A device with no advertised name falls back to its MAC address so the row still shows
        // something.
        return TextUtils.isEmpty(name) ? bluetoothDevice.getAddress() : name;
    }

    @Override
    public boolean isConnect() {
        return bluetoothDevice.getAddress().equals(CONNECT_BLUTOOTH_MAC);
    }

    @Override
    public void setConnect(boolean connect) {
    }

    @Override
    public String getCount() {
        return String.valueOf(count);
    }

    @Override
    public void setCount(String count) {
        this.count = NumberParse.parseInt(count);
    }

}

package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

/**
 * Connection events of a Bluetooth printer, registered through JHBluetoothManager.registerConnectCallBack.
 */
public interface JHBluetoothConnectCallback {
    void onStartConnect();

    void onConnectSuccess(BluetoothDevice bluetoothDevice);

    void onConnectFailed(Exception exception);

    void onDisconnected(BluetoothDevice bluetoothDevice);
}

package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Progress of a Bluetooth scan: each device as it is found, then all found devices.
 */
public interface JHBlutoothScanCallback {
    void onStartScan();

    void onScaning(BluetoothDevice bluetoothDevice);

    void onFinishedScan(List<BluetoothDevice> bluetoothDevices);
}

/*
 * The contract for a Bluetooth printer link. Scan progress arrives through JHBlutoothScanCallback.
 * Connection changes go to callbacks added with registerConnectCallBack and removed with
 * unRegisterConnectCallBack. Each write reports its own result through the JHWriteDataCallback
 * passed with it.
 */
package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Bluetooth printer operations (scan, connect, write); JHBleManager implements them over BLE.
 */
public interface JHBluetoothManager {
    void cancleScan();

    void connectBlutooth(BluetoothDevice device);

    void connectBlutooth(String mac);

    void destroy();

    void disConnectAll();

    void disConnectBlutooth(BluetoothDevice device);

    List<BluetoothDevice> getConnectedBluetooths();

    boolean isConnected(BluetoothDevice device);

    boolean isEnable();

    void registerConnectCallBack(JHBluetoothConnectCallback callback);

    void scanAndConnect(String mac);

    void scanBluetooth(JHBlutoothScanCallback callback);

    void unRegisterConnectCallBack(JHBluetoothConnectCallback callback);

    /**
     * Sends the byte array to the given device and reports the outcome through callback.
     */
    void write(BluetoothDevice device, byte[] data, JHWriteDataCallback callback);
}

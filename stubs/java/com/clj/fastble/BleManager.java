// Stand-in for FastBle (com.clj.fastble:FastBleLib, not served): a BLE manager that finds no devices and never connects.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRule;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count) {
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRule rule) {
    }

    public void scan(final BleScanCallback callback) {
        handler.post(() -> {
            callback.onScanStarted(true);
            callback.onScanFinished(new ArrayList<>());
        });
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        handler.post(() -> {
            callback.onScanStarted(true);
            callback.onScanFinished(null);
        });
    }

    public void cancelScan() {
    }

    public BluetoothGatt connect(final BleDevice device, final BleGattCallback callback) {
        handler.post(() -> {
            callback.onStartConnect();
            callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "no BLE device"));
        });
        return null;
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        return connect((BleDevice) null, callback);
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, final BleWriteCallback callback) {
        handler.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected")));
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public List<BleDevice> getAllConnectedDevice() {
        return new ArrayList<>();
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return null;
    }

    public BleDevice convertBleDevice(BluetoothDevice device) {
        return new BleDevice(device);
    }

    public void disconnect(BleDevice device) {
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
    }
}

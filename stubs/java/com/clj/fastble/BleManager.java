// Stand-in for FastBle (com.clj.fastble:FastBleLib, not served) and for the one Bluetooth LE receipt printer it talks to
// (a device): a scan finds StandInPrinter, connect links to it alone, writes go to StandInPrinter.received.
// Callbacks come on the main thread, as FastBle's do.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application app;
    private String scanMac;
    /** Open links by MAC: the printer's GATT and the callback that connected it. */
    private final Map<String, BleGattCallback> links = Collections.synchronizedMap(new LinkedHashMap<>());
    private BluetoothGatt gatt;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** A new application starts with no links and a printer that has printed nothing. */
    public void init(Application app) {
        this.app = app;
        links.clear();
        gatt = null;
        scanMac = null;
        StandInPrinter.take();
    }

    /**
     * Logging, reconnect count and operate timeout are all ignored here, so no retries or timeouts
     * ever happen.
     */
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
        scanMac = rule.mac;
    }

    /** Finds the printer when Bluetooth is on and the scan rule lets its MAC through. */
    private List<BleDevice> found() {
        List<BleDevice> list = new ArrayList<>();
        if (isBlueEnable() && (scanMac == null || scanMac.equalsIgnoreCase(StandInPrinter.MAC)))
            list.add(new BleDevice(StandInPrinter.device()));
        return list;
    }

    public void scan(final BleScanCallback callback) {
        // Start, finds and finish come in one posted task; FastBle keeps scanning until its scan
        // timeout.
        handler.post(() -> {
            callback.onScanStarted(true);
            List<BleDevice> list = found();
            for (BleDevice d : list) callback.onScanning(d);
            callback.onScanFinished(list);
        });
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        handler.post(() -> {
            callback.onScanStarted(true);
            List<BleDevice> list = found();
            callback.onScanFinished(list.isEmpty() ? null : list.get(0));
            if (!list.isEmpty()) link(list.get(0), callback);
        });
    }

    /**
     * Empty here, as the scan has already finished.
     */
    public void cancelScan() {
    }

    public BluetoothGatt connect(final BleDevice device, final BleGattCallback callback) {
        handler.post(() -> link(device, callback));
        // Always null here; FastBle returns the GATT its connect opens.
        return null;
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        return connect(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)), callback);
    }

    private void link(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (!isBlueEnable() || !StandInPrinter.MAC.equalsIgnoreCase(device.getMac())) {
            callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "device not found"));
            return;
        }
        if (gatt == null) gatt = StandInPrinter.gatt(device.getDevice().connectGatt(app, false, new BluetoothGattCallback() {
        }));
        links.put(StandInPrinter.MAC, callback);
        callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, final BleWriteCallback callback) {
        handler.post(() -> {
            // The service UUID is not checked, only the write characteristic.
            if (!isConnected(device) || !StandInPrinter.WRITE.toString().equals(writeUuid)) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
                return;
            }
            StandInPrinter.receive(data);
            // The data counts as one packet, 1 of 1; FastBle by default splits it into 20-byte
            // packets and reports each.
            callback.onWriteSuccess(1, 1, data);
        });
    }

    public boolean isConnected(BleDevice device) {
        return device.getMac() != null && links.containsKey(device.getMac().toUpperCase());
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (String mac : links.keySet()) list.add(new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)));
        return list;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return isConnected(device) ? gatt : null;
    }

    public BleDevice convertBleDevice(BluetoothDevice device) {
        return new BleDevice(device);
    }

    /** An active disconnect: the callback that connected hears of it, as with FastBle. */
    public void disconnect(BleDevice device) {
        BleGattCallback callback = device.getMac() == null ? null : links.remove(device.getMac().toUpperCase());
        if (callback != null) handler.post(() -> callback.onDisConnected(true, device, null, 0));
    }

    public void disconnectAllDevice() {
        for (BleDevice d : getAllConnectedDevice()) disconnect(d);
    }

    public void destroy() {
        links.clear();
    }
}

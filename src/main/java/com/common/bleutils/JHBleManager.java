/*
 * Wraps the FastBle library behind the JHBluetoothManager interface, translating between platform
 * BluetoothDevice objects and the library's BleDevice. init must run first: it stores the
 * application, creates the main-looper handler and configures the library. Connection events from
 * the library arrive in per-call inner callbacks that fan out to every registered
 * JHBluetoothConnectCallback. Writes pick a writable GATT characteristic on a connected device and
 * allow only one write at a time through the shared isWriting flag. A handler subclass can re-run
 * scan-and-connect or connect from messages, holding the manager only weakly.
 */
package com.common.bleutils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于BLE蓝牙开发的实现类
 */

public class JHBleManager implements JHBluetoothManager {
    public static final String TAG = JHBleManager.class.getSimpleName();
    /**
     * Set in init; write posts failures through it, so a write before init has no handler to post
     * to.
     */
    private Handler mHandler;
    /**
     * Copy-on-write, so a callback may register or unregister others while the inner callbacks are
     * iterating.
     */
    private List<JHBluetoothConnectCallback> callbacks = new CopyOnWriteArrayList<>();
    private List<BluetoothDevice> connectedDevice = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    private Application application;
    /**
     * Set when a library write starts and cleared when the last packet succeeds or a failure
     * arrives; while set, further write calls are dropped.
     */
    private boolean isWriting = false;

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM's
     * class-initialisation locking makes that creation happen once.
     */
    private static class JHBleManagerHolder {
        private static final JHBleManager instance = new JHBleManager();
    }

    private JHBleManager() {
    }

    public static JHBleManager getInstance() {
        return JHBleManagerHolder.instance;
    }

    public void init(Application application) {
        this.application = application;
        mHandler = new ReScanAndConnecHandler(this, Looper.getMainLooper());
        BleManager.getInstance().init(application);
        // One library reconnect attempt and an operation timeout of 5000 apply to every later
        // connect and write.
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1)
                .setOperateTimeout(5000);
    }

    @Override
    public void cancleScan() {
        BleManager.getInstance().cancelScan();
    }

    @Override
    public void connectBlutooth(BluetoothDevice device) {
        // Each call gets its own gatt callback, but all of them report to the same shared callback
        // list.
        BleManager.getInstance().connect(convertDevice(device), new ImpBleGattCallback());
    }

    @Override
    public void connectBlutooth(String mac) {
        BleManager.getInstance().connect(mac, new ImpBleGattCallback());
    }

    /**
     * Clears registrations and shuts the library down; callers must register callbacks again, and
     * init again, before reuse.
     */
    @Override
    public void destroy() {
        application = null;
        callbacks.clear();
        connectedDevice.clear();
        BleManager.getInstance().destroy();
    }

    @Override
    public void disConnectAll() {
        BleManager.getInstance().disconnectAllDevice();
    }

    @Override
    public void disConnectBlutooth(BluetoothDevice device) {
        BleManager.getInstance().disconnect(convertDevice(device));
    }

    @Override
    public List<BluetoothDevice> getConnectedBluetooths() {
        // Always returns a new list, empty when the library returns null; entries whose platform
        // device is null are skipped.
        List<BluetoothDevice> devices = new ArrayList<>();
        List<BleDevice> bleDevices = BleManager.getInstance().getAllConnectedDevice();
        if (bleDevices != null) {
            for (int i = 0; i < bleDevices.size(); i++) {
                BluetoothDevice blue = bleDevices.get(i).getDevice();
                if (blue != null) {
                    devices.add(blue);
                }
            }
        }
        return devices;
    }

    @Override
    public boolean isConnected(BluetoothDevice device) {
        return BleManager.getInstance().isConnected(convertDevice(device));
    }

    @Override
    public boolean isEnable() {
        return BleManager.getInstance().isBlueEnable();
    }

    @Override
    public void registerConnectCallBack(@NonNull JHBluetoothConnectCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void scanAndConnect(String mac) {
        // The scan rule filters on this MAC and asks the library to auto-connect, and it replaces
        // the library's global rule until the next initScanRule.
        BleScanRule scanRule = new BleScanRule.Builder()
                .setDeviceMac(mac)
                .setAutoConnect(true)
                .build();
        BleManager.getInstance().initScanRule(scanRule);
        BleManager.getInstance().scanAndConnect(new ImpBleScanAndConnectCallback(mac));
    }

    @Override
    public void scanBluetooth(@NonNull JHBlutoothScanCallback callback) {
        // Resets to a default rule so a MAC filter left by scanAndConnect does not narrow this
        // scan.
        BleManager.getInstance().initScanRule(new BleScanRule());
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> list) {
                // Maps every scan result to its platform device, in the order the library returns
                // them.
                List<BluetoothDevice> devices = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) {
                    devices.add(list.get(i).getDevice());
                }
                callback.onFinishedScan(devices);
            }

            @Override
            public void onScanStarted(boolean b) {
                // The library's start-success flag is ignored; the caller is told the scan started
                // either way.
                callback.onStartScan();
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                callback.onScaning(bleDevice.getDevice());
            }
        });
    }

    @Override
    public void unRegisterConnectCallBack(JHBluetoothConnectCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void write(BluetoothDevice device, byte[] data, @NonNull JHWriteDataCallback callback) {
        // Both guards return without invoking the callback, so a caller sees neither success nor
        // failure for a dropped write.
        if (isWriting) {
            Log.w(TAG, "正在写入数据，请稍后！");
            return;
        }
        if (!isConnected(device)) {
            Log.w(TAG, "设备未连接!");
            return;
        }
        // The last writable characteristic in service discovery order is used; with none, the
        // callback is told of the failure on the main thread, as the library's callbacks are.
        List<BluetoothGattCharacteristic> writeCharas = getWriteChara(convertDevice(device));
        if (writeCharas.isEmpty()) {
            mHandler.post(() -> callback.onWriteFailure(new Exception("no writable characteristic")));
            return;
        }
        BluetoothGattCharacteristic chara = writeCharas.get(writeCharas.size() - 1);
        // Set before handing off to the library so a second write arriving before any packet
        // completes is rejected.
        isWriting = true;
        BleManager.getInstance().write(convertDevice(device),
                chara.getService().getUuid().toString(), chara.getUuid().toString(), data, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // The library may split data into packets: for three packets, calls (1,3)
                        // and (2,3) keep the flag set, and (3,3) clears it and reports success
                        // exactly once.
                        isWriting = current != total;
                        if (current == total) {
                            callback.onWriteSuccess();
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        isWriting = false;
                        // The library exception is converted to a plain Exception carrying only
                        // its string form.
                        callback.onWriteFailure(new Exception(exception.toString()));
                    }
                });
    }

    /**
     * 将BluetoothDevice转换为BleDevice
     *
     * @param device bluetoothDevice
     * @return BleDevice
     */
    private BleDevice convertDevice(BluetoothDevice device) {
        return BleManager.getInstance().convertBleDevice(device);
    }

    /**
     * Walks every discovered service and each of its characteristics in the order the GATT object
     * lists them, collecting those that pass validateWriteChara.
     */
    private List<BluetoothGattCharacteristic> getWriteChara(BleDevice bleDevice) {
        List<BluetoothGattCharacteristic> result = new ArrayList<>();
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        Iterator<BluetoothGattService> serviceIterator = gatt.getServices().iterator();
        while (serviceIterator.hasNext()) {
            BluetoothGattService service = serviceIterator.next();
            Iterator<BluetoothGattCharacteristic> charaIterator = service.getCharacteristics().iterator();
            while (charaIterator.hasNext()) {
                BluetoothGattCharacteristic chara = charaIterator.next();
                if (validateWriteChara(chara)) {
                    result.add(chara);
                }
            }
        }
        return result;
    }

    /**
     * 验证是否为写入特征值
     *
     * @param chara 特征值
     * @return true：是写入特征值，false：不是写入特征值
     */
    private boolean validateWriteChara(BluetoothGattCharacteristic chara) {
        int properties = chara.getProperties();
        // A characteristic counts as writable if either the acknowledged-write or the
        // write-without-response property bit is set.
        return ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) ||
                ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0);
    }

    /**
     * Used for direct connects by device or MAC; each event is forwarded to every registered
     * connect callback.
     */
    private class ImpBleGattCallback extends BleGattCallback {

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectFailed(new Exception(exception.toString()));
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectSuccess(bleDevice.getDevice());
            }
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            Log.e(TAG, "onDisConnected: " + device.getMac());
            // The GATT connection is closed before listeners hear of the disconnect, whether the
            // app or the link ended it.
            if (gatt != null) {
                gatt.close();
            }
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onDisconnected(device.getDevice());
            }
        }

        @Override
        public void onStartConnect() {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onStartConnect();
            }
        }
    }

    /**
     * Used by scanAndConnect; scan events are ignored and only connection events reach the
     * registered callbacks.
     */
    private class ImpBleScanAndConnectCallback extends BleScanAndConnectCallback {
        private BluetoothDevice device;
        private final String mac;

        ImpBleScanAndConnectCallback(String mac) {
            this.mac = mac;
        }

        @Override
        public void onScanFinished(BleDevice bleDevice) {
        }

        @Override
        public void onStartConnect() {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onStartConnect();
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectFailed(new Exception(exception.toString()));
            }
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectSuccess(bleDevice.getDevice());
            }
        }

        @Override
        public void onScanStarted(boolean success) {
        }

        @Override
        public void onScanning(BleDevice result) {
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            if (gatt != null) {
                gatt.close();
            }
            // Unlike the direct-connect callback, a disconnect the app requested is not reported
            // to listeners here, only a link loss.
            if (isActiveDisConnected) return;
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onDisconnected(device.getDevice());
            }
        }
    }

    /**
     * Runs on the main looper; the weak reference lets the manager be collected even while
     * messages are queued.
     */
    static class ReScanAndConnecHandler extends Handler {
        private final WeakReference<JHBleManager> reference;
        static final int MESSAGE_RESCAN = 290;
        static final int MESSAGE_CONNECT = 291;

        ReScanAndConnecHandler(JHBleManager manager, Looper looper) {
            super(looper);
            this.reference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JHBleManager manager = reference.get();
            // Once the manager is gone, all pending messages are dropped so none runs against a
            // missing manager.
            if (manager == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                case MESSAGE_RESCAN:
                    // MESSAGE_RESCAN expects a MAC string in obj and ignores null or empty values;
                    // MESSAGE_CONNECT expects a BluetoothDevice and ignores null.
                    String mac = ((String) msg.obj);
                    if (!TextUtils.isEmpty(mac)) {
                        manager.scanAndConnect(mac);
                    }
                    break;
                case MESSAGE_CONNECT:
                    BluetoothDevice device = ((BluetoothDevice) msg.obj);
                    if (device != null) {
                        manager.connectBlutooth(device);
                    }
                    break;
            }

        }
    }
}

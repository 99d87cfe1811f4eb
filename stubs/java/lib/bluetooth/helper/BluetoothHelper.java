// Stand-in for the app's classic-Bluetooth (SPP) printer service library (obfuscated c.v.a.a_2; unidentified, not
// served) and for the one classic receipt printer it talks to (a device): adapter queries go to BluetoothAdapter;
// discovery finds the printer (PRINTER_MAC, named PRINTER_NAME) and says so with the system's broadcasts; connect()
// links to the printer alone and reports to the handler as the library does; bytes written while linked are kept
// (takePrinted).
package lib.bluetooth.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Set;

public class BluetoothHelper {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int MESSAGE_UNABLE_CONNECT = 6;
    public static final String PRINTER_MAC = "DC:0D:30:00:00:02";
    public static final String PRINTER_NAME = "小票打印机";
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Context context;
    private final Handler handler;
    private BluetoothDevice linked;

    public BluetoothHelper(Context context, Handler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    public boolean isSupportBluetooth() {
        return adapter != null;
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isDiscovering() {
        return adapter != null && adapter.isDiscovering();
    }

    public void startDiscovery() {
        if (!isEnabled()) return;
        adapter.startDiscovery();
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER_MAC);
        try { // the Bluetooth stack here is Robolectric's: a found device's name is kept by its shadow
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, printer);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, PRINTER_NAME);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> {
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
            context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        });
    }

    public void cancelDiscovery() {
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return adapter == null ? Collections.emptySet() : adapter.getBondedDevices();
    }

    public void start() {
    }

    /** Drops the link without a message, as the library's stop does. */
    public void stop() {
        linked = null;
    }

    public void connect(BluetoothDevice device) {
        handler.obtainMessage(MESSAGE_STATE_CHANGE, STATE_CONNECTING, -1).sendToTarget();
        if (isEnabled() && PRINTER_MAC.equalsIgnoreCase(device.getAddress())) {
            linked = device;
            handler.obtainMessage(MESSAGE_STATE_CHANGE, STATE_CONNECTED, -1).sendToTarget();
        } else {
            handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
        }
    }

    public void write(byte[] data) {
        if (linked == null) return;
        synchronized (printed) {
            printed.write(data, 0, data.length);
        }
    }

    /** All bytes the printer got since the last take, and forgets them. */
    public static byte[] takePrinted() {
        synchronized (printed) {
            byte[] all = printed.toByteArray();
            printed.reset();
            return all;
        }
    }
}

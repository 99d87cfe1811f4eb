// Stand-in for the app's classic-Bluetooth (SPP) printer service library (obfuscated c.v.a.a_2; unidentified, not served):
// adapter queries go to BluetoothAdapter; connect() reports "connecting" then "unable to connect" to the handler; writes are dropped.
package lib.bluetooth.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.util.Collections;
import java.util.Set;

public class BluetoothHelper {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int MESSAGE_UNABLE_CONNECT = 6;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler handler;

    public BluetoothHelper(Context context, Handler handler) {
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
        if (adapter != null) {
            adapter.startDiscovery();
        }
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

    public void stop() {
    }

    public void connect(BluetoothDevice device) {
        handler.obtainMessage(MESSAGE_STATE_CHANGE, STATE_CONNECTING, -1).sendToTarget();
        handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
    }

    public void write(byte[] data) {
    }
}

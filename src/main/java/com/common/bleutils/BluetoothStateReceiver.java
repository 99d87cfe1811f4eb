/*
 * Tracks whether Bluetooth is on or off and fans each change out to registered listeners. The
 * system delivers adapter broadcasts to onReceive, which updates the shared static state and
 * notifies a snapshot of the listener list. Because the state and listeners are static, every
 * receiver instance shares them, and callers can query or register without holding a receiver.
 */
package com.common.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙状态广播接收者
 */

public class BluetoothStateReceiver extends BroadcastReceiver {
    public static final String TAG = BluetoothStateReceiver.class.getSimpleName();
    /**
     * Listeners receive these class constants, not the adapter's own state constants.
     */
    public static final int STATE_ON = 0x12;
    public static final int STATE_OFF = 0x13;

    /**
     * Evaluated once, when the class is first loaded, from the manager's enabled check; after that
     * it changes only in onReceive.
     */
    private static int currentState = JHBleManager.getInstance().isEnable() ? STATE_ON : STATE_OFF;

    private static List<BluetoothStateChangeListener> listeners = new ArrayList<>();

    private void changeState() {
        // Iterates a copy, so a listener that unregisters itself during the callback does not
        // disturb the loop.
        for (BluetoothStateChangeListener listener : new ArrayList<BluetoothStateChangeListener>(listeners)) {
            listener.onBluetoothStateChange(currentState);
        }
    }

    public static int getCurrentBlutoothState() {
        return currentState;
    }

    /**
     * 注册蓝牙状态更改的监听
     *
     * @param listener 注册后会立即收到当前的蓝牙状态
     */
    public static void registStateListener(BluetoothStateChangeListener listener) {
        listeners.add(listener);
        // Duplicates are allowed: registering the same listener twice makes it notified twice per
        // change, and each unregister removes one entry.
        listener.onBluetoothStateChange(currentState);
    }

    public static void unRegistStateListener(BluetoothStateChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // The default 0 matches neither case, and the transitional turning-on and turning-off
            // states fall through too, so only settled on and off states update the state.
            int blutoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (blutoothState) {
                case BluetoothAdapter.STATE_ON:
                    Log.e(TAG, "蓝牙已开启");
                    currentState = STATE_ON;
                    changeState();
                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.e(TAG, "蓝牙已关闭");
                    currentState = STATE_OFF;
                    changeState();
                    break;
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            BluetoothDevice disconnetDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A disconnect is only logged; listeners are not notified and the state is unchanged.
            Log.e(TAG, "断开连接: " + disconnetDevice.getAddress());
        }
    }

    public interface BluetoothStateChangeListener {
        void onBluetoothStateChange(int state);
    }
}

/*
 * Turns JHBleManager's callback-based connect into a blocking Callable that returns SUCCESS or
 * FAILURE. call registers the task as the connect callback, starts the connection and waits on
 * lock. It wakes when onConnectFailed or onConnectSuccess stores a result and notifies.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHBluetoothConnectCallback;

import java.util.concurrent.Callable;

public class ConnectTask implements Callable<String>, JHBluetoothConnectCallback {
    public static final String TAG = "a";
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    private final Object lock = new Object();
    private BluetoothDevice device;
    private String result;

    public ConnectTask(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public String call() throws Exception {
        // Because registering and connecting happen while lock is held, a callback from another
        // thread blocks until wait releases the lock, so its notify cannot come before the wait.
        synchronized (lock) {
            Log.e(TAG, "call: ");
            if (JHBleManager.getInstance().isConnected(device)) {
                return SUCCESS;
            }
            JHBleManager.getInstance().registerConnectCallBack(this);
            JHBleManager.getInstance().connectBlutooth(device.getAddress());
            lock.wait();
            return result;
        }
    }

    @Override
    public void onDisconnected(BluetoothDevice bluetoothDevice) {
        //do nothing
    }

    @Override
    public void onStartConnect() {
        //do nothing
    }

    @Override
    public void onConnectFailed(Exception e) {
        synchronized (lock) {
            Log.e(TAG, "onConnectFailed: ");
            e.printStackTrace();
            result = FAILURE;
            JHBleManager.getInstance().unRegisterConnectCallBack(this);
            lock.notify();
        }
    }

    @Override
    public void onConnectSuccess(BluetoothDevice device) {

        synchronized (lock) {
            Log.e(TAG, "onConnectSuccess: ");
            // A success reported for a different device counts as FAILURE for this task.
            if (device != null && device.equals(this.device)) {
                result = SUCCESS;
            } else {
                result = FAILURE;
            }
            // Both callbacks unregister, so this single-use task hears no later connection events.
            JHBleManager.getInstance().unRegisterConnectCallBack(this);
            lock.notify();
        }
    }
}

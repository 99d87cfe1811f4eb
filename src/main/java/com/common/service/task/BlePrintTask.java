/*
 * Callable that sends one byte payload to a Bluetooth device through JHBleManager and blocks until
 * the write callback reports back, returning writeSuccess or writeFailure. call() and the two
 * callbacks meet on the block monitor, which carries the result between threads.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;
import androidx.annotation.NonNull;
import android.util.Log;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHWriteDataCallback;
import com.common.service.BleService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BlePrintTask implements Callable<String>, JHWriteDataCallback {

    public static final String RESULT_WRITE_SUCCESS = "writeSuccess";
    public static final String RESULT_WRITE_FAILURE = "writeFailure";

    public static final String TAG = BleService.class.getSimpleName();
    private byte[] data;
    private final BluetoothDevice bluetoothDevice;
    private String result;
    private final Object block;


    public BlePrintTask(@NonNull ArrayList<Byte> data,@NonNull BluetoothDevice bluetoothDevice) {
        // Unboxes the list into a byte array; a null element would throw on unboxing.
        this.data = new byte[data.size()];
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = data.get(i);
        }
        this.block = new Object();
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public String call() throws Exception {
        // The lock is held across write(), and wait() releases it, so a callback on another thread
        // cannot notify before the wait begins.
        synchronized (block) {
            Log.e(TAG, "call: ");
            JHBleManager.getInstance().write(bluetoothDevice, data, this);
            block.wait();
            // Delays the return by 500 ms after the callback has set the result.
            Thread.sleep(500);
            return result;
        }
    }

    @Override
    public void onWriteSuccess() {
        synchronized (block) {
            Log.e(TAG, "onWriteSuccess: ");
            result = RESULT_WRITE_SUCCESS;
            block.notify();
        }
    }

    @Override
    public void onWriteFailure(Exception e) {
        synchronized (block) {
            e.printStackTrace();
            Log.e(TAG, "onWriteFailure: ");
            result = RESULT_WRITE_FAILURE;
            block.notify();
        }
    }
}

/*
 * Writes one print job to a device and blocks until JHBleManager reports the write result. The
 * constructor unboxes the Byte list into a byte array. call starts the write with this task as
 * callback and waits on its own lock, and the two callbacks store WRITE_SUCCESS or WRITE_FAILURE
 * and wake it.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHWriteDataCallback;
import com.common.service.BleService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

//写入命令数据
public class WriteTask implements Callable<String>, JHWriteDataCallback {
    public static final String TAG = BleService.class.getSimpleName();
    private final Object lock;
    private final BluetoothDevice device;
    private byte[] data;
    private String result;
    public static final String WRITE_SUCCESS = "writeSuccess";
    public static final String WRITE_FAILURE = "writeFailure";

    public WriteTask(@NonNull ArrayList<Byte> printData, @NonNull BluetoothDevice device) {
        data = new byte[printData.size()];
        for (int i = 0; i < data.length; i++) {
            byte b = printData.get(i);
            data[i] = b;
        }
        lock = new Object();
        this.device = device;
    }

    @Override
    public String call() throws Exception {
        synchronized (lock) {
            Log.e(TAG, "call: ");
            JHBleManager.getInstance().write(device, data, this);
            // The write starts while lock is held, so a callback on another thread waits until
            // this wait releases the lock and its notify is not missed; the pause that follows
            // also runs with the lock held.
            lock.wait();
            //写入完成后等待500毫秒再返回
            Thread.sleep(500);
            return result;
        }
    }

    @Override
    public void onWriteSuccess() {
        synchronized (lock) {
            Log.e(TAG, "onWriteSuccess: ");
            result = WRITE_SUCCESS;
            lock.notify();
        }
    }

    @Override
    public void onWriteFailure(Exception e) {
        synchronized (lock) {
            e.printStackTrace();
            Log.e(TAG, "onWriteFailure: ");
            result = WRITE_FAILURE;
            lock.notify();
        }
    }
}

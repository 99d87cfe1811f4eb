/*
 * Runs Bluetooth printer connection and batch printing on IntentService's worker thread, one
 * intent at a time. startConnect and startPrint only build and send intents. onHandleIntent checks
 * that Bluetooth is enabled, resolves the saved printer MAC to a device, and dispatches to a
 * retrying connect or to a print loop. ConnectTask and WriteTask turn JHBleManager's callbacks
 * into blocking calls, and failures surface as toasts posted to the main thread.
 */
package com.common.service;

import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.task.ConnectTask;
import com.common.service.task.WriteTask;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;

//蓝牙批量打印
public class BleService extends IntentService {

    /**
     * Created for each handled intent before any toast can be posted, and bound to the main looper
     * so Toast runs on the UI thread rather than this worker.
     */
    private Handler mainHandler;

    public BleService() {
        super("BleService");
    }

    private static final String ACTION_CONNECT_BLE = "com.dorronor.waimaibizsass.service.action.CONNECT_BLE";

    private static final String ACTION_PRINT_ORDER = "com.dorronor.waimaibizsass.service.action.PRINT_ORDER";

    private static final String EXTRA_PRINT_DATA = "printData";
    private static final String EXTRA_PRINT_COUNT = "printCount";


    public static void startConnect(Context context) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_CONNECT_BLE);
        context.startService(intent);
    }

    public static void startPrint(Context context, ArrayList<Byte> printData, int printCount) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_PRINT_ORDER);
        // The byte list travels as a Serializable extra and is cast back to ArrayList<Byte> in
        // onHandleIntent.
        intent.putExtra(EXTRA_PRINT_DATA, printData);
        intent.putExtra(EXTRA_PRINT_COUNT, printCount);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (!JHBleManager.getInstance().isEnable()) return;
        mainHandler = new Handler(Looper.getMainLooper());
        if (intent != null) {
            final String action = intent.getAction();
            // Printer address saved under "connectedBluetooth"; if it does not resolve to a
            // device, both actions are dropped without feedback.
            String bluetoothMac = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
            BluetoothDevice bluetoothDevice = Utils2.toBluetoothDevice(bluetoothMac);
            if (bluetoothDevice == null) {
                return;
            }

            if (ACTION_CONNECT_BLE.equals(action)) {
                connectWithRetry(bluetoothDevice, 3);
                return;
            }
            if (ACTION_PRINT_ORDER.equals(action)) {
                ArrayList<Byte> printData = (ArrayList<Byte>) intent.getSerializableExtra(EXTRA_PRINT_DATA);
                // A missing count defaults to one copy.
                int printCount = intent.getIntExtra(EXTRA_PRINT_COUNT, 1);
                printWithRetry(bluetoothDevice, printData, printCount);
            }
        }
    }

    private void connectWithRetry(BluetoothDevice bluetoothDevice, int attempts) {
        // Each attempt counts whether it returned FAILURE or threw. E.g. with 3 attempts, a
        // success on the second stops the loop, and three failures end it quietly.
        for (int i = 0; i < attempts; i++) {
            try {
                String result = new ConnectTask(bluetoothDevice).call();
                if (ConnectTask.SUCCESS.equals(result)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void printWithRetry(BluetoothDevice bluetoothDevice, ArrayList<Byte> printData, int count) {
        try {

            //检测连接，断开自动重连
            if (!JHBleManager.getInstance().isConnected(bluetoothDevice)) {
                // Reconnects once if the link is down; a FAILURE result aborts all copies.
                String connectResult = new ConnectTask(bluetoothDevice).call();
                if (ConnectTask.FAILURE.equals(connectResult)) {
                    showToastOnMain(R.string.重连失败);
                    return;
                }
            }

            // Copies are written one after another. A failed copy shows a toast after a 500 ms
            // pause, but the loop still tries the remaining copies.
            for (int i = 0; i < count; i++) {
                String result = new WriteTask(printData, bluetoothDevice).call();
                if (WriteTask.WRITE_FAILURE.equals(result)) {
                    Thread.sleep(500);
                    showToastOnMain(R.string.打印失败);
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted wait inside a task, stops the remaining
            // copies and shows the print-failure toast.
            e.printStackTrace();
            showToastOnMain(R.string.打印失败);
        }

    }

    private void showToastOnMain(@StringRes int strResId) {
        mainHandler.post(() -> showToast(strResId));
    }

    private void showToast(@StringRes int strResId) {
        Toast.makeText(this, strResId, Toast.LENGTH_SHORT).show();
    }
}

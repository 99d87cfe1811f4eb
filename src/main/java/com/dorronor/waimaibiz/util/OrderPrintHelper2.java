/*
 * Prints an order over Bluetooth and, when enabled, asks the server to cloud-print it. printOrder
 * first requires the Bluetooth state to equal 18. It then turns the order data into bytes through
 * WaimaiOrderPrint and passes them to BleService with the stored print count. If the Hawk flag
 * "cloud" is true it calls fetchPrintItems, which loads the printer items. For each item whose
 * status is "1", fetchPrintItems calls sendPrintCount to post the order id, that item's plat_id
 * and its stored copy count.
 */
package com.dorronor.waimaibiz.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.WaimaiOrderPrint;
import com.common.service.BleService;
import com.common.utils.NumberParse;
import com.dorronor.waimaibiz.activity.PrintNewSetActivity;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPrintHelper2 {


    public static void printOrder(Context context, ReceiptPrinter printer,String orderId, Data orderData) {
        boolean connected = BluetoothStateReceiver.getCurrentBlutoothState() == 18;

        // Returning here also skips cloud printing, so a cloud print also needs the Bluetooth
        // state to be 18.
        if (!connected) {
            Toast.makeText(context, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show();
            return;
        }

        String connectedDevice = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
        BluetoothDevice device = Utils2.toBluetoothDevice(connectedDevice);
        String printCountStr = (String) ValueStoreUtil.getInstance().getValue("printCount");
         // Without a stored connected device the Bluetooth print is skipped, but the cloud branch
         // below still runs.
         if (device != null) {
             WaimaiOrderPrint bleServicePrint = new WaimaiOrderPrint(orderData);
             List byteList = bleServicePrint.getPrintData(context);
             BleService.startPrint(context, new ArrayList(byteList), NumberParse.parseInt(printCountStr));
        }
        boolean isCloudPrint = Hawk.get("cloud", Boolean.FALSE).booleanValue();
        if (isCloudPrint) {
            fetchPrintItems(context, "biz/printer/items", orderId);
        }
    }

    /**
     * Posts one print request per platform; the response message is shown as a toast, and a failed
     * request shows nothing.
     */
    private static void sendPrintCount(Context context, String cloudType, int printCount, String orderId) {
        JSONObject body = new JSONObject();
        try {
            body.put("order_id", orderId);
            body.put("num", printCount);
            body.put("plat_id", cloudType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", body.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtils2.showToastText(context, response.message);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }


    public static void fetchPrintItems(final Context context, String url, final String orderId) {
        JSONObject requestBody = new JSONObject();

        // The request body is an empty JSON object; orderId is not sent here and is only carried
        // into the callback for sendPrintCount.
        HttpRequestUtil.httpRequest(url, requestBody.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    List<Item> items = response.data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            // Copies per platform come from Hawk under the plat_id key, defaulting
                            // to 1 when nothing is stored.
                            int printNum = Hawk.get(items.get(i).plat_id, 1).intValue();
                            sendPrintCount(context, items.get(i).plat_id, printNum, orderId);
                        }
                    }

                } else {
                    ToastUtils2.showToastText(context, response.message);
                }

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private static void promptConnectPrinter(Context context) {
        ToastUtils2.showToastText(context, "请连接打印设备");
        context.startActivity(new Intent(context, PrintNewSetActivity.class));
    }
}

/*
 * Printer selection screen that lists Bluetooth printers and server-side cloud printers, and lets
 * the user connect to one or switch a cloud printer on or off. Bluetooth devices come from the
 * bonded set and from discovery broadcasts, both appended to one list shown by deviceAdapter. A
 * tap starts a connection through the shared BluetoothHelper, and the result arrives later as a
 * RefreshEvent that commits the address to the Hawk key "connect". Cloud printers are fetched over
 * HTTP, and each toggle posts the flipped status, then updates the row from the reply. Every
 * request to enable Bluetooth uses request code 101, handled in onActivityResult.
 */
package com.dorronor.waimaibiz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.BluetoothPrinterAdapter;
import com.dorronor.waimaibiz.adapter.CloudDeviceAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lib.bluetooth.helper.BluetoothHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的打印设置activity
 */
public class PrintNewSetActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.lv_blu)
    RecyclerView lvBlu;
    @BindView(R.id.lv_cloud)
    RecyclerView lvCloud;
    /**
     * Bonded and discovered devices in display order; row positions from deviceAdapter index
     * directly into this list.
     */
    private List<BluetoothDevice> devices;
    private BluetoothHelper printer;
    private boolean bluetoothEnabled = false;
    private BluetoothPrinterAdapter deviceAdapter;
    /**
     * Address of the last tapped device, with "no" meaning none; it is copied to Hawk "connect"
     * only when a "connect" RefreshEvent arrives.
     */
    private String connectedAddress = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_new_set);
        ButterKnife.bind(this);
        // Order matters: initPage fetches printer, which every later step uses, and
        // setupDeviceList creates devices and deviceAdapter, which loadPairedDevices then fills.
        initPage();
        setupDeviceList();
        loadPairedDevices();
    }

    /**
     * 初始化布局、组件
     */
    private void initPage() {
        EventBus.getDefault().register(this);
        // The helper is owned by MainActivity and dereferenced here, so MainActivity.instance has
        // to be set before this screen opens.
        printer = MainActivity.instance.getBluetoothHelper();
        titleName.setText(R.string.选择打印机);
        // The last stored switch state decides whether discovery starts now or an enable request
        // is shown instead.
        bluetoothEnabled = Hawk.get("blu", Boolean.FALSE).booleanValue();
        handleBluetoothState(bluetoothEnabled);
        initCloudList();
    }

    /**
     * 初始化蓝牙列表
     */
    private void setupDeviceList() {
        //注册receiver,获取搜索结果
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(deviceReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(deviceReceiver, filter);
        // Stored address of the connected printer, passed to the adapter so it can mark the
        // selected row.
        connectedAddress = (String) Hawk.get("connect");
        devices = new ArrayList<>();
        deviceAdapter = new BluetoothPrinterAdapter(this, devices, connectedAddress);
        lvBlu.setAdapter(deviceAdapter);
        lvBlu.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter.setOnItemClickListener(new BluetoothPrinterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //判断是否已连接
                if (!deviceAdapter.isSelected(position)) {
                    // This progress is dismissed by the next RefreshEvent, or by onActivityResult
                    // if an enable request is made instead.
                    ProgressHelper.showProgress(PrintNewSetActivity.this);
                    // With the adapter off, the tap only asks to enable it and no connection is
                    // attempted; the user has to tap again afterwards.
                    if (!printer.isEnabled()) {
                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 101);
                    } else {
                        // An active scan is cancelled before connecting, since discovery slows
                        // down connection attempts.
                        if (printer.isDiscovering()) {
                            printer.cancelDiscovery();
                        }
                        // Set before connecting so that the "connect" event handler can persist
                        // the tapped address.
                        connectedAddress = devices.get(position).getAddress();
                        if ("no".equals(Hawk.get("connect", "no"))) {
                            //如果当前没有已连接的，就直接连接
                            printer.connect(devices.get(position));
                        } else {
                            //先取消上一个，再连接
                            printer.stop();
                            printer.start();
                            // After the restart, only a different address is connected: with "AA"
                            // stored and "BB" tapped, the helper restarts and connects BB; tapping
                            // "AA" while its row is not selected restarts without reconnecting.
                            if (!connectedAddress.equals(Hawk.get("connect", "no"))) {
                                printer.connect(devices.get(position));
                            }
                        }
                        // Written at tap time, before the connection result is known, unlike
                        // "connect", which waits for the event.
                        Hawk.put("bluetoothDevice", devices.get(position).getAddress());
                    }

                } else {
                    //点击已连接的,取消当前连接
                    printer.stop();
                }
            }
        });
    }

    /**
     * 初始化云打印列表
     */
    private void initCloudList() {
        // The adapter is created before loadPrinterItems is called so that the asynchronous reply
        // has an adapter to hand its items to.
        cloudAdapter = new CloudDeviceAdapter(this);
        lvCloud.setLayoutManager(new LinearLayoutManager(this));
        lvCloud.setAdapter(cloudAdapter);
        loadPrinterItems("biz/printer/items");
        cloudAdapter.setItemActionListener(new CloudDeviceAdapter.ItemActionListener() {
            @Override
            public void onItemAction(View view, final int position, final String status) {
                JSONObject paramJson = new JSONObject();
                try {
                    // Sends the opposite of the row's current status: "1" becomes "0", and any
                    // other value becomes "1".
                    paramJson.put("status", status.equals("1") ? "0" : "1");
                    paramJson.put("plat_id", cloudItems.get(position).plat_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpRequestUtil.httpRequest("biz/printer/setstatus", paramJson.toString(), new HttpRequestCallback() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // On a transport failure the row is reset to the status it had before the
                        // tap.
                        Item item = cloudItems.get(position);
                        item.status = status;
                        cloudItems.set(position, item);
                        cloudAdapter.setItems(cloudItems);
                        cloudAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(BizResponse result) {
                        // Error "0" means success, and the row takes the flipped value, e.g. "1"
                        // becomes "0"; any other code restores the old status.
                        if (result.error.equals("0")) {
                            Item item = cloudItems.get(position);
                            item.status = status.equals("1") ? "0" : "1";
                            cloudItems.set(position, item);
                        } else {
                            Item item = cloudItems.get(position);
                            item.status = status;
                            cloudItems.set(position, item);
                        }
                        cloudAdapter.setItems(cloudItems);
                        cloudAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * cloudItems holds the server list set by loadPrinterItems; the toggle callbacks read and
     * rewrite its entries by adapter position.
     */
    private CloudDeviceAdapter cloudAdapter;
    private List<Item> cloudItems;

    /**
     * 加载云打印列表
     */
    public void loadPrinterItems(String url) {
        // The request body is an empty JSON object.
        JSONObject postJson = new JSONObject();
        HttpRequestUtil.httpRequest(url, postJson.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(BizResponse result) {
                // On error "0" the reply's items become the shared cloudItems list; any other code
                // shows the server message in a toast.
                if (result.error.equals("0")) {
                    Data resp = result.data;
                    cloudItems = resp.items;
                    cloudAdapter.setItems(cloudItems);
                } else {
                    ToastUtils2.showToastText(PrintNewSetActivity.this, result.message);
                }
            }

        });
    }

    /**
     * 蓝牙搜索结果的广播接收器
     */
    private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 找到设备. 将它添加到列表进行展示
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Skips devices already listed, such as bonded ones added by loadPairedDevices,
                // and devices with an empty name.
                if (!devices.contains(device) && !TextUtils.isEmpty(device.getName())) {
                    devices.add(device);
                }
                deviceAdapter.notifyDataSetChanged();
            }
            // 搜索完毕
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Ends the progress that handleBluetoothState showed when the scan began.
                ProgressHelper.dismissProgress();
            }
        }

    };

    /**
     * 处理蓝牙是否开启的状态
     */
    private void handleBluetoothState(boolean bluetoothEnabled) {
        // Restarts discovery by first cancelling any scan in progress; results arrive through
        // deviceReceiver.
        if (bluetoothEnabled) {
            if (printer.isDiscovering()) {
                printer.cancelDiscovery();
            }
            printer.startDiscovery();
            ProgressHelper.showProgress(PrintNewSetActivity.this);
        } else {
            // Otherwise asks the user to turn Bluetooth on; the answer comes back in
            // onActivityResult under code 101.
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 101);

        }
    }

    /**
     * 加载已配对的设备
     */
    protected void loadPairedDevices() {
        // Without a Bluetooth adapter the screen cannot work, so it stores the switch as off and
        // closes.
        if (!printer.isAvailable()) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            Hawk.put("blu", false);
            finish();
            return;
        }
        // When the adapter is off, this asks to enable it and stores off, but still goes on to
        // read the bonded set below.
        if (!printer.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 101);
            Hawk.put("blu", false);
        }
        Set<BluetoothDevice> bondedDevices = printer.getBondedDevices();
        for (BluetoothDevice bondedDevice : bondedDevices) {
            // Bonded devices with an empty name are left out, matching the filter in
            // deviceReceiver.
            if (!TextUtils.isEmpty(bondedDevice.getName())) {
                devices.add(bondedDevice);
            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    // 处理请求开启蓝牙的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断蓝牙是否开启
        if (requestCode == 101) {
            // Closes any progress left open by the item click or setup step that requested
            // enabling.
            ProgressHelper.dismissProgress();
            if (resultCode == RESULT_CANCELED) {
                Hawk.put("blu", false);
            } else if (resultCode == RESULT_OK) {
                // Once Bluetooth is enabled, discovery starts and the switch is stored as on; a
                // cancel only stores off.
                handleBluetoothState(true);
                Hawk.put("blu", true);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in setupDeviceList and the EventBus subscription taken
        // in initPage.
        unregisterReceiver(deviceReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // Dismisses the progress shown by an item click.
        ProgressHelper.dismissProgress();
        if ("connect".equals(msg)) {
            // A "connect" message commits the tapped address as the stored connection and marks
            // its row; any other message clears the mark to "no" without changing Hawk.
            Hawk.put("connect", connectedAddress);
            deviceAdapter.setSelectedAddress(connectedAddress);
            deviceAdapter.notifyDataSetChanged();
        } else {
            deviceAdapter.setSelectedAddress("no");
            deviceAdapter.notifyDataSetChanged();
        }
    }
}

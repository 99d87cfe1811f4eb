/*
 * Printer settings screen with two mutually exclusive switches, Bluetooth printing and cloud
 * printing, whose states persist in Hawk under "blu" and "cloud". Turning Bluetooth on shows the
 * device panel and restarts discovery. Found devices and bonded devices share one list, and a tap
 * connects through the BluetoothHelper owned by MainActivity. The connected address is written to
 * Hawk "connect" only when a RefreshEvent reports a connection. The right-hand title text opens
 * BluPrintSetActivity.
 */
package com.dorronor.waimaibiz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import lib.bluetooth.helper.BluetoothHelper;

import com.dorronor.waimaibiz.adapter.BluetoothDeviceAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrintSetActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tb_bluetooth_print)
    ToggleButton tbBluetoothPrint;
    @BindView(R.id.tb_cloud_print)
    ToggleButton tbCloudPrint;
    @BindView(R.id.device_lv)
    ListView deviceLv;
    @BindView(R.id.lv_cloud)
    ListView lvCloud;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.rl_device)
    RelativeLayout rlDevice;
    @BindView(R.id.right_tv)
    TextView rightTv;
    private BluetoothHelper printer;
    private boolean bluetoothEnabled = false;
    private boolean cloudEnabled = false;
    private List<BluetoothDevice> devices;
    private BluetoothDeviceAdapter deviceAdapter;
    /**
     * Last tapped device address, with "no" for none; it is persisted only by the "connect" event.
     */
    private String connectedAddress = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_set);
        ButterKnife.bind(this);
        initViews();
        initDeviceList();
        // loadPairedDevices relies on devices and deviceAdapter, created in initDeviceList, and on
        // printer, set in initViews.
        loadPairedDevices();
    }

    /**
     * 初始化布局、组件
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.打印设置);
        printer = MainActivity.instance.getBluetoothHelper();
        titleName.setText(R.string.选择打印机);
        bluetoothEnabled = Hawk.get("blu", Boolean.FALSE).booleanValue();
        cloudEnabled = Hawk.get("cloud", Boolean.FALSE).booleanValue();
        // The initial states are set before the listeners are attached, so restoring them does not
        // re-run the switch logic.
        tbBluetoothPrint.setChecked(bluetoothEnabled);
        tbCloudPrint.setChecked(cloudEnabled);
        tbBluetoothPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is stored before any side effect, so the receiver and
                // loadPairedDevices read the new value.
                Hawk.put("blu", isChecked);
                if (isChecked) {
                    //判断蓝牙是否开启
                    if (!printer.isEnabled()) {
                        Intent enableBtIntent = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // If the user refuses, onActivityResult unchecks this switch; discovery
                        // below is still started at once either way.
                        startActivityForResult(enableBtIntent, 101);
                    }
                    rlDevice.setVisibility(View.VISIBLE);
                    lvCloud.setVisibility(View.GONE);
                    if (printer.isDiscovering()) {
                        printer.cancelDiscovery();
                    }
                    printer.startDiscovery();
                    btSearch.setSelected(true);
                    btSearch.setText("正在搜索...");
                    if (tbCloudPrint.isChecked()) {
                        // Unchecking the other switch fires its own listener, which stores "cloud"
                        // as false and hides lvCloud; e.g. with cloud on, turning Bluetooth on
                        // leaves blu true and cloud false.
                        tbCloudPrint.setChecked(false);
                    }
                } else {
                    rlDevice.setVisibility(View.GONE);
                }

            }
        });
        tbCloudPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("cloud", isChecked);
                if (isChecked) {
                    lvCloud.setVisibility(View.VISIBLE);
                    rlDevice.setVisibility(View.GONE);
                    if (tbBluetoothPrint.isChecked()) {
                        // The same chain runs the other way: unchecking Bluetooth stores "blu" as
                        // false and hides rlDevice.
                        tbBluetoothPrint.setChecked(false);
                    }
                } else {
                    lvCloud.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * 初始化蓝牙列表
     */
    private void initDeviceList() {
        //注册receiver,获取搜索结果
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(deviceReceiver, filter);
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(deviceReceiver, filter);
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before connecting so that the "connect" event handler can persist it.
                connectedAddress = devices.get(position).getAddress();
                if ("no".equals(Hawk.get("connect", "no"))) {
                    //如果当前没有已连接的，就直接连接
                    printer.connect(devices.get(position));
                } else {
                    //先取消上一个，再连接
                    // Only for an address other than the stored one: tapping the connected printer
                    // leaves it connected.
                    if (!connectedAddress.equals(Hawk.get("connect", "no"))) {
                        // stop and start reset the helper before the new connection is made.
                        printer.stop();
                        printer.start();
                        printer.connect(devices.get(position));
                    }
                }
            }
        });
        // Assigned after the listener is attached; the listener reads devices only on a tap, by
        // which time the list exists.
        connectedAddress = (String) Hawk.get("connect");
        devices = new ArrayList<>();
        deviceAdapter = new BluetoothDeviceAdapter(this, devices, connectedAddress);
        deviceLv.setAdapter(deviceAdapter);
        // llNoData is shown in place of the list while devices is empty.
        deviceLv.setEmptyView(llNoData);
    }

    // 处理请求开启蓝牙的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            //用户选择了不启动
            if (resultCode == RESULT_CANCELED) {
                // Unchecking fires the Bluetooth listener, which also stores false and hides
                // rlDevice; a result of OK changes nothing here.
                tbBluetoothPrint.setChecked(false);
                Hawk.put("blu", false);
            }
        }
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
                // Only repeats are skipped, so devices without a name are listed too.
                if (!devices.contains(device)) {
                    devices.add(device);
                }
                deviceAdapter.notifyDataSetChanged();
                // Panel visibility follows the stored "blu" switch, not whether anything was
                // found.
                if (Hawk.get("blu", Boolean.FALSE).booleanValue()) {
                    rlDevice.setVisibility(View.VISIBLE);
                } else {
                    rlDevice.setVisibility(View.GONE);
                }
            }
            // 搜索完毕
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Resets the search button that the Bluetooth switch set to its searching state.
                btSearch.setSelected(false);
                btSearch.setText("搜索完毕");
            }
        }

    };

    /**
     * 加载已配对的设备
     */
    protected void loadPairedDevices() {
        if (!printer.isAvailable()) {
            // Without an adapter the screen closes; the stored switch is left unchanged.
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // An enable request does not stop loading: the bonded set is read regardless.
        if (!printer.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 101);
        }
        Set<BluetoothDevice> bondedDevices = printer.getBondedDevices();
        for (BluetoothDevice bondedDevice : bondedDevices) {
            // Bonded devices are added with no name or duplicate filter.
            devices.add(bondedDevice);
        }
        deviceAdapter.notifyDataSetChanged();
        if (Hawk.get("blu", Boolean.FALSE).booleanValue()) {
            rlDevice.setVisibility(View.VISIBLE);
        } else {
            rlDevice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_back, R.id.right_tv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.right_tv:
                intent.setClass(this, BluPrintSetActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initDeviceList and the EventBus subscription taken
        // in initViews.
        unregisterReceiver(deviceReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        // On "connect", the tapped address becomes the stored connection and its row is marked;
        // any other message unmarks all rows with "no" and leaves Hawk as it is.
        if ("connect".equals(msg)) {
            Hawk.put("connect", connectedAddress);
            deviceAdapter.setConnectedAddress(connectedAddress);
            deviceAdapter.notifyDataSetChanged();
        } else {
            deviceAdapter.setConnectedAddress("no");
            deviceAdapter.notifyDataSetChanged();
        }
    }
}

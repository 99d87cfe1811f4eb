/*
 * Runs the printer settings screen: a Bluetooth printer list filled by scanning and a cloud
 * printer list loaded from the server. initData builds both adapters, requests the cloud list,
 * registers this activity for Bluetooth state and connection callbacks, and restores the last
 * connected address from ValueStoreUtil. A state change of 18 asks for location permission and,
 * when granted, starts a scan whose results feed bleAdapter. Tapping a Bluetooth item drops every
 * connection and connects to it; tapping or changing a cloud item posts its status and count, then
 * reloads the list. onDestroy undoes the registrations.
 */
package com.common.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.common.adapter.PrintAdapter;
import com.common.utils.DialogUtil;
import com.orhanobut.hawk.Hawk;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHBluetoothConnectCallback;
import com.common.bleutils.JHBlutoothScanCallback;
import com.common.bleutils.ValueStoreUtil;
import com.common.pojo.BluetoothBean;
import com.common.pojo.CloudPrintBean;
import com.common.pojo.CloudPrintItems;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 打印机设置
 */

public class PrintSettingActivity extends AppCompatActivity implements BluetoothStateReceiver.BluetoothStateChangeListener , JHBluetoothConnectCallback {

    public static final String TAG = PrintSettingActivity.class.getSimpleName() ;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.rv_ble)
    RecyclerView rvBle;


    @BindView(R.id.rv_cloud)
    RecyclerView rvCloud;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Bluetooth list adapter, marked as a device list with setDeviceType(true) and emptied
     * whenever the Bluetooth state is anything other than 18.
     */
    private PrintAdapter bleAdapter ;

    /**
     * Cloud printer list adapter; showCloudPrinters replaces its whole contents after each
     * successful load.
     */
    private PrintAdapter cloudAdapter ;

    /**
     * Created only by onStartConnect on the main thread; later callbacks dismiss whichever
     * instance is held, and the null checks cover the case where none was made.
     */
    private Dialog loadingDialog ;

    private RxPermissions rxPermissions ;

    /**
     * Holds the permission request subscriptions so onDestroy can dispose them.
     */
    private CompositeDisposable disposables  ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding comes after the layout is set and before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData() ;
    }

    protected int getLayoutId() {
        return R.layout.activity_print_setting;
    }


    /**
     * Both adapters are attached before the cloud request and the listener registrations, because
     * the callbacks those trigger write into bleAdapter and cloudAdapter.
     */
    protected void initData() {
        tvTitle.setText(R.string.打印机设置);
        disposables = new CompositeDisposable() ;
        rxPermissions = new RxPermissions(this) ;
        //设置蓝牙列表
        rvBle.setLayoutManager(new LinearLayoutManager(this));
        bleAdapter = new PrintAdapter(PrintSettingActivity.this);
        bleAdapter.setDeviceType(true);
        rvBle.setAdapter(bleAdapter);
        bleAdapter.setOnClickConnectListener((view,position)->{
            connectBleDevice(view,position);
        });
        // Stores the listener's second argument as a string under printCount; connectBleDevice
        // deletes this key and rewrites it from the tapped item.
        bleAdapter.setOnCountChangeListener((view,position)->{
            // 保存打印份数
            ValueStoreUtil.getInstance().putValue("printCount", String.valueOf(position));
        });

        //设置云打印列表
        rvCloud.setLayoutManager(new LinearLayoutManager(this));
        cloudAdapter = new PrintAdapter(PrintSettingActivity.this);
        rvCloud.setAdapter(cloudAdapter);
        // Both cloud callbacks end in setPrinterStatus, which resends the item's own status and
        // num and then reloads the list.
        cloudAdapter.setOnCountChangeListener((view,position)->{
            updateCloudPrintStatus(view, position);
        });
        cloudAdapter.setOnClickConnectListener((view,position)->{
            onCloudItemClick(view, position);
        });

        //加载云打印数据
        loadCloudPrinters();
        // 注册蓝牙状态变更监听
        BluetoothStateReceiver.registStateListener(this);
        //注册蓝牙监听
        JHBleManager.getInstance().registerConnectCallBack(this);

        //用以查看蓝牙是否打开
        if(!JHBleManager.getInstance().isEnable()){
            //未开启蓝牙
            showBluetoothOffDialog() ;
        }
        //如果有连接好的默认记住
        String connectedBluetooth = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth") ;
        // Only a non-null stored address is restored, so with nothing saved BluetoothBean's
        // current address is left untouched.
        if(connectedBluetooth!=null){
            BluetoothBean.setConnectBlutoothMac(connectedBluetooth);
        }
    }

    @Override
    public void onBluetoothStateChange(int state) {
        // Only state 18 leads to a scan, and only after the location permissions are granted;
        // every other state empties the Bluetooth list.
        if(state == 18){
            //请求定位权限，授权后扫描蓝牙
            Disposable disposable = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::onPermissionResult, Throwable::printStackTrace);
            disposables.add(disposable);
        }else{
            bleAdapter.clearData();
            bleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStartConnect() {
        // The dialog is created only when called on the main thread; on any other thread nothing
        // is shown and loadingDialog keeps its previous value.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            loadingDialog = DialogUtil.getLoadingDialog(this) ;
            loadingDialog.show();
        }
    }


    @Override
    public void onConnectFailed(Exception exception) {
        // The list is redrawn without changing the stored or current address.
        exception.printStackTrace();
        Toast.makeText(this, R.string.连接失败,Toast.LENGTH_SHORT).show() ;
        if(loadingDialog!=null)
            loadingDialog.dismiss();
        bleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectSuccess(BluetoothDevice bluetoothDevice) {
        // The address goes both to ValueStoreUtil, which initData and onFinishedScan read back,
        // and to BluetoothBean as the current one.
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", bluetoothDevice.getAddress());
        BluetoothBean.setConnectBlutoothMac(bluetoothDevice.getAddress());
        bleAdapter.notifyDataSetChanged();
        if(loadingDialog!=null)
            loadingDialog.dismiss();

        Log.e(TAG, "onConnectSuccess: " +bluetoothDevice.getName() + "->"+bluetoothDevice.getAddress());

        // The rest only logs each device the manager reports as connected; an empty list skips the
        // loop.
        List<BluetoothDevice> connectedBluetooths = JHBleManager.getInstance().getConnectedBluetooths();
        if(connectedBluetooths.isEmpty())
            return;
        for(BluetoothDevice bluetoothDevice1: connectedBluetooths){
            Log.e(TAG, "onConnectSuccess: " +bluetoothDevice1.getName() + "->"+bluetoothDevice1.getAddress());
        }
    }

    @Override
    public void onDisconnected(BluetoothDevice bluetoothDevice) {
        // Only a disconnect of the device matching BluetoothBean's current address clears it;
        // other disconnects just redraw the list and show the toast.
        if(bluetoothDevice.getAddress().equals(BluetoothBean.getConnectBlutoothMac())){
            // 当前连接断开
            BluetoothBean.setConnectBlutoothMac(null);
        }
        bleAdapter.notifyDataSetChanged();
        Toast.makeText(this, R.string.连接断开, Toast.LENGTH_SHORT).show();

        Log.e(TAG, "onDisconnected: " + bluetoothDevice.getName() + "->"+bluetoothDevice.getAddress());

        List<BluetoothDevice> connectedBluetooths = JHBleManager.getInstance().getConnectedBluetooths();
        if(connectedBluetooths.isEmpty())
            return;
        for(BluetoothDevice bluetoothDevice1: connectedBluetooths){
            Log.e(TAG, "onDisconnected: " +bluetoothDevice1.getName() + "->"+bluetoothDevice1.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subscriptions are disposed first; the try block keeps an exception from dismissing or
        // unregistering out of onDestroy, though any step after the failing one is skipped.
        if(disposables!=null&& !disposables.isDisposed())
            disposables.dispose();
        try{
            if(loadingDialog!=null&&loadingDialog.isShowing())
                loadingDialog.dismiss();

            BluetoothStateReceiver.unRegistStateListener(this);
            JHBleManager.getInstance().unRegisterConnectCallBack(this);
            JHBleManager.getInstance().cancleScan();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The item arrives as the second argument, and anything that is not a BluetoothBean is
     * ignored. Every tap first drops all connections and both stored keys, so tapping a connected
     * item acts as a disconnect, while tapping another item connects to that one instead.
     */
    private void connectBleDevice(PrintAdapter.PrintInfo view, PrintAdapter.PrintInfo position) {
        if(!(position instanceof BluetoothBean))
            return;
        // 每次点击蓝牙，先把上次绑定给取消
        Log.e(TAG, "connectBleDevice: " );
        JHBleManager.getInstance().disConnectAll();

        ValueStoreUtil.getInstance().deleteValue("connectedBluetooth");
        ValueStoreUtil.getInstance().deleteValue("printCount");

        if(position.isConnect()){
            //已经连接
            BluetoothBean.setConnectBlutoothMac(null);
        }else{
            BluetoothBean.setConnectBlutoothMac(null);
            // printCount is rewritten from the tapped item's count, replacing the value deleted
            // above; the connect is then posted 500 ms after disConnectAll on a Handler bound to
            // this thread's looper.
            ValueStoreUtil.getInstance().putValue("printCount", position.getCount());
            /** 进行蓝牙连接*/
            //未连接
            new Handler().postDelayed(()->{
                BluetoothBean bluetoothBean = (BluetoothBean) position;
                JHBleManager.getInstance().connectBlutooth(bluetoothBean.getBluetoothDevice()) ;
            },500);
        }
    }



    /**
     * Takes the item from the first argument, unlike onCloudItemClick, which takes the second;
     * items other than CloudPrintBean are ignored.
     */
    private void updateCloudPrintStatus(PrintAdapter.PrintInfo view, int position) {
        if(view instanceof CloudPrintBean) {
            CloudPrintBean cloudPrintBean = (CloudPrintBean) view;
            setPrinterStatus(String.valueOf(cloudPrintBean.getPlat_id()), cloudPrintBean.getStatus(), cloudPrintBean.getNum());
        }
    }

    private void onCloudItemClick(PrintAdapter.PrintInfo view, PrintAdapter.PrintInfo position) {
        if(position instanceof CloudPrintBean) {
            CloudPrintBean cloudPrintBean = (CloudPrintBean) position;

            setPrinterStatus(String.valueOf(cloudPrintBean.getPlat_id()), cloudPrintBean.getStatus(), cloudPrintBean.getNum());
        }
    }


    /**
     * RxPermissions emits true only when every requested permission was granted.
     */
    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if(aBoolean == true){
            //同意了权限
            scanBluetoothDevices();
        }else {
            //不同意
            Toast.makeText(this, R.string.缺少权限,Toast.LENGTH_SHORT).show();
        }
    }

    private void setDialogButtonColors(AlertDialog alertDialog,DialogInterface dialogInterface){
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this,R.color.color_00A6F0));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this,R.color.color_00A6F0));
    }

    private void loadCloudPrinters() {
        // The request body is an empty JSON object.
        HttpRequestUtil.httpRequestWithGenericity("biz/printer/items", new JSONObject().toString(), new HttpRequestCallbackWithGenericity<BaseResponse<CloudPrintItems>>() {
            @Override
            public void onSuccess(BaseResponse<CloudPrintItems> response) {
                super.onSuccess(response);
                // An error of "0" counts as success; anything else shows the server message and
                // sets the cloud flag in Hawk to false.
                if("0".equals(response.getError())){
                    // A null or empty item list returns before touching Hawk or the adapter, so
                    // whatever the list showed before stays on screen.
                    if(response.getData().getItems()==null||response.getData().getItems().size()==0)
                        return;
                    Hawk.put("cloud",true);
                    showCloudPrinters(response.getData().getItems());
                }else {
                    ToastUtils2.showToastText(PrintSettingActivity.this,response.getMessage());
                    Hawk.put("cloud" , false);
                }
            }
            // Transport failures are ignored: no message, no flag change, no list update.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });

    }

    private void scanBluetoothDevices(){
        JHBleManager.getInstance().scanBluetooth(new JHBlutoothScanCallback() {

            @Override
            public void onStartScan() {
                //开始搜索
            }

            // Each reported device is appended as it is found; this method does no duplicate check
            // of its own.
            @Override
            public void onScaning(BluetoothDevice bluetoothDevice) {
                //搜索到蓝牙设备
                bleAdapter.addItem(new BluetoothBean(bluetoothDevice));
                bleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinishedScan(List<BluetoothDevice> bluetoothDevices) {
                // Ensures the last saved device is listed even when this scan did not find it; if
                // Utils2 returns null for the stored value, nothing is added.
                String connectedBluetooth = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth") ;
                boolean hasContained = false;
                BluetoothDevice bluetoothDevice = Utils2.toBluetoothDevice(connectedBluetooth) ;
                if(bluetoothDevice==null)
                    return ;
                //搜索完成，判断已搜索的列表，如果不是之前连接好的
                for(BluetoothDevice tmpDevice: bluetoothDevices){
                    // Matching is by address: for example, if the saved address is among three
                    // scanned devices, the loop stops at that device and nothing is appended.
                    if(tmpDevice.getAddress().equals(bluetoothDevice.getAddress())){
                        hasContained = true ;
                        break;
                    }
                }
                if(hasContained)
                    return;
                //不包含之前连接过的蓝牙
                bleAdapter.addItem(new BluetoothBean(bluetoothDevice));
                bleAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 更新云打印开关
     * @param status
     * @param request_plat_id
     */
    private void setPrinterStatus(String request_plat_id,  int status, int num){
        // Builds an object with status, plat_id and num, where plat_id travels as the string the
        // caller produced with String.valueOf; a JSONException is only logged and the request is
        // still sent with whatever fields were put.
        JSONObject paramsParent = new JSONObject() ;
        try {
            paramsParent.put("status",status);
            paramsParent.put("plat_id",request_plat_id);
            paramsParent.put("num",num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any success reply triggers a reload, whatever its content. A failure shows its message
        // and also reloads, so the list returns to the server's values.
        HttpRequestUtil.httpRequest("biz/printer/setstatus", paramsParent.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                loadCloudPrinters();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils2.showToastText(PrintSettingActivity.this, errorMsg);
                loadCloudPrinters();
            }
        });
    }

    private void showCloudPrinters(ArrayList<CloudPrintBean> items) {
        // Clearing before adding replaces the list instead of appending, so the reload after each
        // status change does not duplicate rows.
        cloudAdapter.clearData();
        cloudAdapter.addData(items);
        cloudAdapter.notifyDataSetChanged();
    }


    private void showBluetoothOffDialog() {
        AlertDialog d2 = new AlertDialog.Builder(PrintSettingActivity.this)
                .setTitle(com.biz.httputils.R.string.温馨提示)
                .setMessage(R.string.蓝牙未打开请先打开蓝牙)
                .setPositiveButton(R.string.知道了, (dialog, which) -> dialog.dismiss()).create();
        // Button colors are applied in the show listener because AlertDialog returns its buttons
        // only once the dialog has been shown.
        d2.setOnShowListener(dialog -> setDialogButtonColors(d2, dialog));
        d2.show();
    }


    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        // Reached through the debounced listener that the view binder installs on ib_back.
        finish();
    }
}

/*
 * Hosts five tab fragments behind a bottom bar and handles order auto-accept, receipt printing and
 * app updates around them. onCreate binds views; setupMainUi then registers with EventBus, builds
 * the fragments, shows tab 0, creates the Bluetooth helper on the shared handler, reconnects a
 * saved printer and sends shop-info and cloud-printer requests. An OrderRefreshEvent can
 * auto-accept an order; sendOrderAction then fetches details for printing, and dine-in details
 * come back through the handler to printTangshiOrder. Printer and toggle state lives in Hawk and
 * ValueStoreUtil. Updates run check, dialog, background download and install, with a permission
 * detour through onActivityResult.
 */
package com.dorronor.waimaibiz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lib.bluetooth.helper.BluetoothHelper;
import com.orhanobut.hawk.Hawk;

import com.biz.httputils.App;
import com.google.gson.Gson;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.common.utils.NumberParse;
import com.common.bleutils.print.TangShiOrderPrint;
import com.common.bleutils.print.WaimaiOrderPrint;
import com.common.service.BleService;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.fragment.DineInOrderFragment;
import com.dorronor.waimaibiz.fragment.EmptyFragment;
import com.dorronor.waimaibiz.fragment.MineFragment;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.SendOrderListFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.model.TangshiPrintBean;
import com.dorronor.waimaibiz.service.MediaPlayerService;
import com.dorronor.waimaibiz.service.NetworkChangeReceiver;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to retry
     * the pending install.
     */
    private static final int REQUEST_INSTALL_UNKNOWN_APPS = 18;
    /**
     * Message code for a dine-in order detail body passed from the OkHttp callback in
     * requestOrderDetail to the main-thread handler.
     */
    private static final int MSG_SERVER_RESPONSE = 19;
    /**
     * Set in setupMainUi; onCreate uses it as the Toast context right afterwards, so setupMainUi
     * must run before that toast.
     */
    public static MainActivity instance;
    @BindView(R.id.ll_order_manage)
    LinearLayout llOrderManage;
    @BindView(R.id.ll_order_list)
    LinearLayout llOrderList;
    @BindView(R.id.ll_shop_manager)
    LinearLayout llShopManager;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_create_order)
    LinearLayout llCreateOrder;


    /**
     * List position equals tab index 0 to 4 as used by selectTab, updateTabSelection and onClick;
     * it is null until setupMainUi runs.
     */
    private List<EmptyFragment> fragments;
    /**
     * Fragment currently shown; null before the first selectTab, which makes switchFragment skip
     * the hide step.
     */
    private Fragment currentFragment;
    private NetworkChangeReceiver networkBroadcastReceiver;
    /**
     * Created in initBluetoothHelper and handed the handler below, so its status messages arrive
     * on the main thread.
     */
    private BluetoothHelper bluetoothHelper;


    /*
     * 接收底层返回的信息
     * */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1, 5 and 6 report printer link state from BluetoothHelper; MSG_SERVER_RESPONSE
            // carries a dine-in order detail body.
            switch (msg.what) {
                case 1:  // 蓝牙连接状态
                    if (msg.arg1 == 2) { // 正在连接
                        Toast.makeText(MainActivity.this, "正在连接", Toast.LENGTH_SHORT).show();
                    } else if (msg.arg1 == 3) {  // 已连接
                        Toast.makeText(MainActivity.this, "已连接", Toast.LENGTH_SHORT).show();
                        Log.e("onEventMainThread", "OnBlueChecked: " + "已连接");
                        // Subscribers are told the printer link is up so they can refresh their
                        // own state.
                        EventBus.getDefault().post(new RefreshEvent("connect"));
                    }
                    break;
                case 5:  // 蓝牙断开了
                    Toast.makeText(MainActivity.this, "连接已断开", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent("disconnect"));
                    // Storing "no" stops initBluetooth from trying to reconnect on the next start.
                    Hawk.put("connect", "no");
                    break;
                case 6:  // 蓝牙连接失败
                    Toast.makeText(MainActivity.this, "无法连接到设备", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshEvent("disconnect"));
                    Hawk.put("connect", "no");
                    break;
                case MSG_SERVER_RESPONSE:
                    // A null body is skipped, so nothing is printed and no dialog appears.
                    if (msg.obj != null) {
                        String orderDetail = (String) msg.obj;
                        printTangshiOrder(orderDetail);
                    }
                    break;
            }
        }
    };


    public BluetoothHelper getBluetoothHelper() {
        return bluetoothHelper;
    }

    //判断当前fragment
    private EmptyFragment getCurrentFragment() {
        // Depends on currentIndex having been set by selectTab; calling it before setupMainUi
        // fails because fragments is still null.
        return fragments.get(currentIndex);
    }


    private void initBluetooth() {
        try {
            // A reconnect is attempted only when the device supports Bluetooth, the "blu"
            // preference is true and the stored "connect" flag is anything other than "no"; every
            // exception in this method is swallowed.
            boolean blu = bluetoothHelper.isSupportBluetooth() && Hawk.get("blu", false); //是否启用了蓝牙
            if (blu) {
                if (bluetoothHelper != null) {
                    if (!"no".equals(Hawk.get("connect", "no"))) {
                        //判断是否连接了，否则重连蓝牙
                        BluetoothDevice device = Utils2.toBluetoothDevice((String) Hawk.get("bluetoothDevice"));
                        if (device != null) {
                            // The outcome arrives later as handler messages 1, 5 or 6, not as a
                            // return value.
                            bluetoothHelper.connect(device);
                        }
                    }
                } else {
                    // With no helper the link is marked down so later checks of "connect" see
                    // "no".
                    Hawk.put("connect", "no");
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * Index of the selected tab, written only by selectTab and read by getCurrentFragment.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the five tab views up in it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Runs before the toast below because it sets instance, the toast's context.
        setupMainUi();
        Toast.makeText(instance, R.string.为了方便您接单, Toast.LENGTH_SHORT).show();
        // Starts the sound service with "check"; Android 8.0 and later need startForegroundService
        // when the app is not already in the foreground.
        Intent soundIntent = MediaPlayerService.createSoundIntent(this, "check");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(soundIntent);
        } else {
            startService(soundIntent);
        }
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks.
        networkBroadcastReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkBroadcastReceiver, intentFilter);
        // Passing false lets the check run only while shouldCheckUpdate is still true.
        checkAppVersion(false);
    }

    private void setupMainUi() {
        // Must come before any OrderRefreshEvent is posted; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        instance = MainActivity.this;

        // Insertion order fixes the tab indices: 0 order management, 1 dine-in orders, 2
        // send-order list, 3 shop management, 4 mine.
        fragments = new ArrayList<>();
        fragments.add(new OrderMangerFragment());
        fragments.add(new DineInOrderFragment());
        fragments.add(new SendOrderListFragment());
        fragments.add(new ShopManagerFragment());
        fragments.add(new MineFragment());

        // Needs both the bound tab views and the fragment list built just above.
        selectTab(0);


        requestIgnoreBatteryOptimization(MainActivity.this);
        // The helper must exist before initBluetooth, which calls it.
        initBluetoothHelper();
        initBluetooth();

        // The reply decides whether the dine-in tab is shown.
        loadShopInfo();

        initCloudStatus();
    }

    private void initCloudStatus() {
        uploadCloudPrintStatus();
    }

    /**
     * Sends the saved cloud printer status, id and count, each defaulting to "0" when nothing is
     * stored; the reply is only logged and failures are ignored.
     */
    private void uploadCloudPrintStatus() {
        JSONObject jo = new JSONObject();
        try {
            String status = Hawk.get("connected_cloud_status", "0");
            String printId = Hawk.get("connected_cloud_printId", "0");
            String connectNum = Hawk.get("connected_cloud_num", "0");
            jo.put("status", status);
            jo.put("plat_id", printId);
            jo.put("num", connectNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest("biz/printer/setstatus", jo.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                Log.d("TAG", "onSuccess: 云打印状态初始化 === " + res);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 检查通知权限
     */
    private void checkNotificationPermission() {
        // Reached from checkAppVersion only when no newer version is offered, so the update dialog
        // and this dialog do not appear together.
        boolean enabled = isNotificationEnabled(this);
        Log.e("enabled", "initData: " + enabled);
        if (!enabled) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleText("获取通知的权限");
            confirmDialog.setMessageText("开启通知栏权限能够及时收到订单信息");

            // Touching outside does not close it; only the two buttons do.
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button both dismisses this dialog and clears the app-wide loading
                    // dialog before acting.
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                        MyApplication.clearLoadingDialog();
                    }
                }
            });
            confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                        MyApplication.clearLoadingDialog();
                    }
                    openNotificationSettings();
                }
            });

            if (!confirmDialog.isShowing()) {
                // The dialog window is set to an ordinary application window before it is shown.
                confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                confirmDialog.show();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        // Reads the post-notification app-op by reflection through checkOpNoThrow and
        // OP_POST_NOTIFICATION.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the argument to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any reflection failure falls to the catch and
            // returns false, which shows the permission dialog.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openNotificationSettings() {
        Intent localIntent = new Intent();
        // Android 5.0 and later open the app's notification settings using package and uid extras;
        // 4.4 opens the app details page; older versions fall back to older settings actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 直接跳转到应用通知设置的代码：
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", this.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + getPackageName()));
        } else {
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
            }
        }
        startActivity(localIntent);
    }


    /**
     * True until the first successful version reply; an automatic check runs at most once, while a
     * manual check (click true) always runs.
     */
    private boolean shouldCheckUpdate = true;

    public void checkAppVersion(final boolean click) {
        if (click || shouldCheckUpdate) {
            HttpRequestUtil.httpRequest("magic/appver", null, new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse res) {
                    // Reads the update fields from res.data, so a reply without data fails here.
                    Data data = res.data;
                    String apk_biz_packname = data.apk_biz_packname;
                    String apk_biz_version = data.apk_biz_version;
                    String apk_biz_force_update = data.apk_biz_force_update;
                    String apk_biz_download = data.apk_biz_download;
                    String apk_biz_intro = data.apk_biz_intro;
                    // A missing server version counts as no update.
                    boolean a = null != apk_biz_version;
                    // compareVersion returns a positive value only when the server version is
                    // newer than the installed one.
                    if (a && compareVersion(apk_biz_version, Utils2.getVersionName()) > 0) {
                        showUpdateDialog(apk_biz_intro, apk_biz_download, apk_biz_force_update);
                    } else {
                        // The "already latest" toast appears only for a manual check; automatic
                        // checks stay silent.
                        if (click) {
                            ToastUtils2.showToastText(MainActivity.this, getString(R.string.当前已是最新本版));
                        }
                        checkNotificationPermission();
                    }
                    // Set only in onSuccess, so a failed request leaves it true.
                    shouldCheckUpdate = false;
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });

        }
    }


    /**
     * Compares dot-separated parts numerically, treating a missing part as 0. Example: "1.2.10"
     * against "1.2.9" has equal parts 1 and 2, then 10 > 9, giving 1; "1.2" against "1.2.0"
     * compares the missing third part as 0 and gives 0.
     */
    private static int compareVersion(String v1, String v2) {
        String[] p1 = v1.split("\\.");
        String[] p2 = v2.split("\\.");
        for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
            int x = i < p1.length ? NumberParse.parseInt(p1[i].trim()) : 0;
            int y = i < p2.length ? NumberParse.parseInt(p2[i].trim()) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private void showUpdateDialog(String content, final String downloadLink, final String force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage(content);
        // Back and outside touches cannot close it, so with a forced update the only way out is
        // the upgrade button.
        builder.setCancelable(false);
        // Only force "0" adds a dismiss button; any other value, including null, leaves upgrade as
        // the only choice.
        if ("0".equals(force)) {
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Download starts first; the dialog is dismissed while the download dialog is
                // already up.
                downloadApk(downloadLink);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 切换不同的fragment
     */
    private void switchFragment(Fragment currentFragment, Fragment newContent) {
        // Selecting the tab already shown does nothing.
        if (currentFragment != newContent) {
            this.currentFragment = newContent;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A fragment is added to fragment_content only the first time; later it is shown
            // again. The previous one is hidden rather than removed, so each tab keeps its
            // fragment instance and views.
            if (!newContent.isAdded()) { // 先判断是否被add过

                if (currentFragment != null) {
                    ft.hide(currentFragment); // 隐藏当前的fragment
                }
                if (newContent != null) {
                    ft.add(R.id.fragment_content, newContent).commit();
                }

            } else {

                if (currentFragment != null) {
                    ft.hide(currentFragment); // 隐藏当前的fragment
                }
                if (newContent != null) {
                    ft.show(newContent).commit();
                }
            }
        }
    }

    /**
     * The index is stored before getCurrentFragment reads it; the tab highlight is updated before
     * the fragment switch.
     */
    public void selectTab(int currentIndex) {
        this.currentIndex = currentIndex;
        updateTabSelection(currentIndex);
        EmptyFragment emptyFragment = getCurrentFragment();
        switchFragment(currentFragment, emptyFragment);

    }

    /**
     * 更新tab的颜色
     *
     * @param index 点击的是哪个tab的下标
     */
    public void updateTabSelection(int index) {
        // The view order differs from the layout names: ll_order_list is index 1 (dine-in) and
        // ll_create_order is index 2.
        llOrderManage.setSelected(index == 0);
        llOrderList.setSelected(index == 1);
        llCreateOrder.setSelected(index == 2);
        llShopManager.setSelected(index == 3);
        llMine.setSelected(index == 4);
    }

    @OnClick({R.id.ll_order_manage, R.id.ll_order_list, R.id.ll_shop_manager, R.id.ll_mine, R.id.ll_create_order})
    public void onClick(View view) {
        // Maps each bottom-bar id to its fragment index; unknown ids do nothing.
        switch (view.getId()) {
            case R.id.ll_order_manage:
                selectTab(0);
                break;
            case R.id.ll_order_list:
                selectTab(1);
                break;
            case R.id.ll_create_order:
                selectTab(2);
                break;
            case R.id.ll_shop_manager:
                selectTab(3);
                break;
            case R.id.ll_mine:
                selectTab(4);
                break;
        }
    }

    private static final int MSG_DOWNLOAD_FAILED = 0X111;

    /**
     * Set only when install permission is missing; onActivityResult retries with it.
     */
    private File pendingApkFile; // 待安装的 APK 文件

    protected void downloadApk(final String downloadLink) {
        // An empty or null link shows a toast and no download starts.
        if (TextUtils.isEmpty(downloadLink)) {
            ToastUtils2.showToastText(MainActivity.this, "可能下载地址有误");
            return;
        }

        // Non-cancellable progress dialog handed to Utils2.downloadApk, which receives it along
        // with the link.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The download runs on its own thread so the main thread stays free.
        new Thread() {
            @Override
            public void run() {
                try {
                    final File file = Utils2.downloadApk(downloadLink, progressDialog);
                    // Waits one second after the download before installing.
                    sleep(1000);
                    // Posting through a view moves installApk onto the main thread, since it
                    // starts activities and shows toasts.
                    llCreateOrder.post(new Runnable() {
                        @Override
                        public void run() {
                            installApk(file);
                        }
                    });
                    progressDialog.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = MSG_DOWNLOAD_FAILED;
                    handler.sendMessage(msg);
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void installApk(File file) {
        // On Android 8.0 and later the app must be allowed to install packages; otherwise the file
        // is kept and the unknown-sources screen opens, and onActivityResult calls back here to
        // try again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // Android 8.0 权限判断
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                openApkInstaller(file);
            } else { // 没有安装权限，要先去请求
                Toast.makeText(MainActivity.this, "请设置允许安装未知来源软件！", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), REQUEST_INSTALL_UNKNOWN_APPS);
                // If permission is still missing on the retry, the same settings screen opens
                // again.
                pendingApkFile = file;
            }
        } else {
            openApkInstaller(file);
        }
    }

    // 显示打印机未连接的弹窗
    private void showPrinterNotConnectedDialog() {
        // Two-button dialog: dismiss, or open the print settings screen.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(com.biz.httputils.R.string.温馨提示)
                .setMessage(R.string.打印机未连接请先进行连接)
                .setNegativeButton(R.string.知道了, (dialog1, which) -> dialog1.dismiss())
                .setPositiveButton(R.string.设置, (dialog12, which) -> openPrintSettings(dialog12, which))
                .create();
        // Button colours are set in the show listener, when the dialog's buttons exist.
        dialog.setOnShowListener(dialog1 -> setDialogButtonColors(dialog, dialog1));
        dialog.show();
    }

    // 打开打印设置页面
    private void openPrintSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(this, PrintSettingActivity.class);
        startActivity(intent);
        dialog.dismiss();
    }

    // 设置弹窗按钮颜色
    private void setDialogButtonColors(androidx.appcompat.app.AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.this, R.color.color_00A6F0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.this, R.color.color_00A6F0));
    }

    /**
     * Requests the printer list and, for each item with status "1", prints the order on it. The
     * copy count comes from Hawk under that printer's plat_id, defaulting to 1. A non-"0" error
     * shows the server message; request failures are ignored.
     */
    public void printUnprintedItems(String url, String order_id) {
        HttpRequestUtil.httpRequest(url, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                if (res.error.equals("0")) {
                    List<Item> resList = res.data.items;
                    for (int i = 0; i < resList.size(); i++) {
                        if (resList.get(i).status.equals("1")) {
                            int printNum = (int) Hawk.get(resList.get(i).plat_id, 1);
                            printOrder(resList.get(i).plat_id, printNum, order_id);
                        }
                    }
                } else {
                    ToastUtils2.showToastText(MainActivity.this, res.message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Sends one cloud print request and shows whatever message the server returns.
     */
    private void printOrder(String plat_id, int num, String order_id) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", order_id);
            jo.put("num", num);
            jo.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest("biz/printer/printorder", jo.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                ToastUtils2.showToastText(MainActivity.this, res.message);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 设置店铺营业状态
     */
    public void setBusinessStatus(String api, String status) {
        // The local "work" flag changes only after the server succeeds: false for status "0", true
        // for any other value. The progress indicator is closed on both outcomes.
        JSONObject jo = new JSONObject();
        try {
            jo.put("yy_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String d = jo.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(api, d, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                ProgressHelper.dismissProgress();
                if ("0".equals(status)) {
                    Hawk.put("work", Boolean.FALSE);
                } else {
                    Hawk.put("work", Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(MainActivity.this, msg);
            }
        });
    }

    /**
     * Opens the system installer for the file and then finishes this activity.
     */
    protected void openApkInstaller(File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this,
                    getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries whatever the result code, so installApk checks the permission again itself.
        if (REQUEST_INSTALL_UNKNOWN_APPS == requestCode) {
            if (pendingApkFile != null) {
                installApk(pendingApkFile); // 重新尝试安装
            }
        }
    }

    /**
     * Left empty without calling super, so nothing is written to the bundle here.
     */
    @Override
    protected void  onSaveInstanceState(Bundle outState) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setupMainUi and the receiver registration in onCreate.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkBroadcastReceiver);
    }

    /**
     * Zero means there has been no earlier back press.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms finishes the activity. Example: first press at 10000 shows
        // the toast; a press at 11500 is 1500 ms later and finishes; a press at 12500 would
        // instead show the toast again and become the new start time.
        long currentTime = System.currentTimeMillis();
        // 检查距离上一次点击的时间间隔是否大于2秒
        if (lastBackPressTime != 0 && (currentTime - lastBackPressTime) <= 2000) {
            // 如果在2秒内再次点击返回键，退出应用程序
            finish();
        } else {
            // 第一次点击返回键或者距离上一次点击已经超过2秒
            lastBackPressTime = currentTime;
            ToastUtils2.showToastText(this, getString(R.string.再按一次退出程序));
        }
    }

    @Subscribe
    public void onMainEventThread(OrderRefreshEvent event) {
        // Only type 0 events are handled; the message is used as the order id.
        if (event.getType() == 0) {
            String numTemp = event.getmMsg();
            String format = event.getFrom();
            Boolean autoReceiveOrder = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
            // An unset auto-accept flag counts as off.
            if (autoReceiveOrder == null)
                autoReceiveOrder = false;

            // Auto-accept needs the flag on and a non-empty id above 0; "dinein" picks the dine-in
            // endpoint and any other source the delivery endpoint.
            if (autoReceiveOrder && !TextUtils.isEmpty(numTemp) && Integer.parseInt(numTemp) > 0) {
                if (format.equals("dinein")) {
                    sendOrderAction("biz/dinein/order/jiedan", numTemp, "receive", format);
                } else {
                    sendOrderAction("biz/waimai/order/jiedan", numTemp, "receive", format);
                }

            }
            // The order list is refreshed for every type 0 event, whether or not it was
            // auto-accepted.
            refreshOrderList();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // type defaults to 1 when absent: 1 opens sub-tab 0, 2 opens sub-tab 3, 3 opens sub-tab 4
        // of the order management fragment, and other values do nothing.
        int type = intent.getIntExtra("type", 1);
        if (type == 1) {
            selectTab(0);
            // The cast holds because index 0 of the fragment list is always an
            // OrderMangerFragment.
            OrderMangerFragment orderMangerFragment = (OrderMangerFragment) getCurrentFragment();
            orderMangerFragment.selectTab(0);
            orderMangerFragment.getViewPage().setCurrentItem(0);
        } else if (type == 2) {
            selectTab(0);
            OrderMangerFragment orderMangerFragment = (OrderMangerFragment) getCurrentFragment();
            orderMangerFragment.selectTab(3);
            orderMangerFragment.getViewPage().setCurrentItem(3);
        } else if (type == 3) {
            selectTab(0);
            OrderMangerFragment orderMangerFragment = (OrderMangerFragment) getCurrentFragment();
            orderMangerFragment.selectTab(4);
            orderMangerFragment.getViewPage().setCurrentItem(4);
        }
    }

    /**
     * 请求网络刷新订单列表
     */
    private void refreshOrderList() {
        // Always refreshes the fragment at index 0, whichever tab is showing.
        EmptyFragment orderMangerFragment = fragments.get(0);
        if (orderMangerFragment instanceof OrderMangerFragment) {
            ((OrderMangerFragment) orderMangerFragment).refreshCurrentFragment();
        }
    }

    /**
     * 加载店铺数据
     */
    private void loadShopInfo() {

        HttpRequestUtil.httpRequest("biz/shop/shop/info", new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                // Only have_dinein "1" shows the dine-in tab; on failure the tab keeps its layout
                // visibility.
                boolean haveDineIn = "1".equals(res.data.have_dinein);
                llOrderList.setVisibility(haveDineIn ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void initBluetoothHelper() {
        // Status messages from the helper go to the handler above.
        bluetoothHelper = new BluetoothHelper(this, handler);
    }

    /**
     * Parses the dine-in detail with Gson and prints over Bluetooth when a connected device is
     * stored, using the stored copy count.
     */
    private void printTangshiOrder(String orderDetail) {
        TangshiPrintBean tangshiPrintBean = new Gson().fromJson(orderDetail, TangshiPrintBean.class);
        BluetoothDevice bluetoothDevice = Utils2.toBluetoothDevice((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        String printCount = (String) ValueStoreUtil.getInstance().getValue("printCount");
        if (bluetoothDevice != null) {
            TangShiOrderPrint tangShiOrderPrint = new TangShiOrderPrint(tangshiPrintBean.data);
            List objects = tangShiOrderPrint.getPrintData(MainActivity.this);
            ArrayList commandBytes = new ArrayList<>(objects);
            BleService.startPrint(this, commandBytes, NumberParse.parseInt(printCount));
        } else {
            //打印机未设置  则看是否有云打印
            try {
                boolean cloud = (boolean) Hawk.get("cloud");
                if (cloud) {
                    printUnprintedItems("biz/printer/items", tangshiPrintBean.data.order_id);
                } else {

                    showPrinterNotConnectedDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showPrinterNotConnectedDialog();
            }
        }

    }

    /**
     * One request helper for two steps, chosen by type. "receive" accepts the order and, if
     * autoPrint is on, starts the detail fetch. Dine-in goes through requestOrderDetail and
     * delivery calls back here with the detail endpoint and type "print". "print" builds delivery
     * print data from res.data and sends it to the Bluetooth printer.
     */
    public void sendOrderAction(String api, String orderID, String type, String format) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", orderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(api, jo.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                if ("receive".equals(type)) {
                    ToastUtils2.showCustomToast(getString(R.string.接单成功), R.mipmap.ic_success);
                    // An unset auto-print flag counts as off.
                    Boolean autoPrint = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");
                    if (autoPrint == null)
                        autoPrint = false;

                    if (autoPrint) {
                        if (format.equals("dinein")) {
                            requestOrderDetail("biz/dinein/order/detail", orderID, "print", "dinein");
                        } else {
                            sendOrderAction("biz/waimai/order/detail", orderID, "print", "waimai");
                        }
                    }
                } else if ("print".equals(type)) {
                    List objects = null;
                    // The device comes from ValueStoreUtil's "connectedBluetooth", not the Hawk
                    // key used at startup.
                    BluetoothDevice bluetoothDevice = Utils2.toBluetoothDevice((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
                    String printCount = (String) ValueStoreUtil.getInstance().getValue("printCount");
                    if (bluetoothDevice != null) {

                        if (format.equals("waimai")) {
                            WaimaiOrderPrint waimaiOrderPrint = new WaimaiOrderPrint(res.data);
                            objects = waimaiOrderPrint.getPrintData(MainActivity.this);
                        }
                        ArrayList commandBytes = new ArrayList<>(objects);
                        BleService.startPrint(MainActivity.this, commandBytes, NumberParse.parseInt(printCount));
                    } else {
                        Toast.makeText(MainActivity.this, "打印机未设置", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                // Closes any progress indicator still open; nothing else is reported.
                ProgressHelper.dismissProgress();
            }
        });

    }

    /**
     * Sends the same client fields as the shared request helper, directly through OkHttp, so the
     * raw JSON body can be passed on for dine-in printing.
     */
    public void requestOrderDetail(String api, String orderID, String type, String format) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", orderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String d = jo.toString();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("CLIENT_API", App.getInstance().getClientApi())
                .add("CLIENT_OS", App.getInstance().getClientOs())
                .add("CITY_ID", App.getInstance().getCityId())
                .add("TOKEN", App.getInstance().getTOKEN())
                .add("API", api)
                .add("REGISTER_ID", App.getInstance().getRegistrationID())
                .add("data", d)
                .build();
        Request request = new Request.Builder()
                .url(Api.BASE_URL)
                .post(body)
                .build();
        client.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        handler.post(() -> Toast.makeText(MainActivity.this, "获取订单详情失败，未能打印", Toast.LENGTH_SHORT).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            Message msg = Message.obtain();
                            msg.what = MSG_SERVER_RESPONSE;
                            // The body is handed over as a string without checking the HTTP
                            // status; the handler's MSG_SERVER_RESPONSE case parses and prints it.
                            msg.obj = response.body().string();
                            handler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    public void  requestIgnoreBatteryOptimization(Activity activity) {

        try {

            // Only Android 6.0 and later have battery optimisation; the system prompt opens only
            // if the app is not yet exempt, and any exception is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());

                if (!isIgnoring) {

                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);

                    intent.setData(Uri.parse("package:" + activity.getPackageName()));

                    startActivity(intent);

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }
}

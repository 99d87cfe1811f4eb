/*
 * Base for the app's activities. onCreate registers the instance in ActivityStack, locks portrait
 * orientation and runs initAppState, and onDestroy unregisters it. initAppState calls the
 * overridable setupData hook inside a try block, so any exception is shown as a toast and written
 * to a crash file. Touch dispatch hides the soft keyboard on taps outside the focused EditText,
 * and onResume reapplies the keep-screen-on flag. requestPermissions stores a PermissionCallback
 * that onRequestPermissionsResult answers for request code 17, and showPermissionDialog offers a
 * path to the system settings.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.util.ActivityStack;
import com.dorronor.waimaibiz.util.FileUtils;
import com.dorronor.waimaibiz.util.SettingsUtils;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.Api;
import com.umeng.analytics.MobclickAgent;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Request code shared by requestPermissions and the case label in onRequestPermissionsResult;
     * results arriving with any other code are ignored here.
     */
    private final int permissionRequestCode = 17;
    /**
     * Holds only the latest callback, so a second request made before the first result replaces it
     * and the first caller never hears back.
     */
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.mirara.waimaibiz.R.layout.activity_base);
        // Every created activity is pushed. The settings dialog later acts on
        // ActivityStack.getTop rather than on this instance.
        ActivityStack.push(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏


        // Runs before a subclass's own onCreate body continues past super.onCreate, so an
        // overriding setupData sees none of the subclass's later layout or bound views.
        initAppState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so that a changed setting takes effect when the user returns
        // to an activity.
        applyKeepScreenOn();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*------------判断点击位置是否在输入框以外--------------*/
    public boolean isOutsideEditText(View v, MotionEvent ev) {
        // Only a focused EditText can yield true; null or any other view returns false, which also
        // keeps the caller's later v.getWindowToken() call off a null view.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // E.g. an EditText at window position (100, 200) sized 300 by 50 spans x 100–400 and y
            // 200–250, so a tap at (50, 220) is outside and returns true; the bounds are strict,
            // so a tap exactly on an edge also counts as outside.
            boolean result = (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
            return !result;
        }
        return false;
    }

    // 按设置保持屏幕常亮
    public void applyKeepScreenOn() {
        MyApplication myApplication = (MyApplication) getApplication();
        Window window = getWindow();
        // The flag follows the static MyApplication.mapEnabled value, which is read fresh on each
        // call.
        if (MyApplication.mapEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        /*
         * 屏幕点击区域若非输入框,则软键盘消失
         * */
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard check runs only on ACTION_DOWN, once per gesture, and the event then
            // goes through normal dispatch so the tap still reaches its target.
            View v = getCurrentFocus();
            if (isOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }


            return super.dispatchTouchEvent(event);
        }

        // 交给窗口分发，未处理时由Activity处理
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Reached when no view in the window consumed a non-down event, which mirrors Activity's
        // default dispatch order.
        return onTouchEvent(event);
    }

    /**
     * Set only by the settings button in showPermissionDialog; the shown code never resets it.
     */
    public boolean settingsOpened = false;

    /*****************************获取权限*****************************************
     *
     * @param permissions        权限列表
     * @param permissionCallback 回调
     */
    public void requestPermissions(String[] permissions, final PermissionCallback permissionCallback) {
        // Permissions are checked and requested on this activity, so the result returns to this
        // activity's callback.
        Activity activity = this;
        // Stored before the check so that onRequestPermissionsResult can reach the caller once the
        // system dialog answers.
        this.permissionCallback = permissionCallback;
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        // Only permissions not yet granted are requested; if all are already granted, onGranted
        // runs at once, synchronously, and no system dialog appears.
        if (!deniedList.isEmpty()) {
            String[] deniedPermissions = deniedList.toArray(new String[deniedList.size()]);
            ActivityCompat.requestPermissions(activity, deniedPermissions, permissionRequestCode);
        } else {
            this.permissionCallback.onGranted();
        }
    }

    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String appName = getResources().getString(R.string.app_name);
        builder.setTitle(com.mirara.waimaibiz.R.string.notifyTitle);
        // The app name is passed as all three format arguments.
        String message = String.format(getString(com.mirara.waimaibiz.R.string.notifyMsg), appName, appName, appName);
        builder.setMessage(message);
        builder.setPositiveButton(com.mirara.waimaibiz.R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingsOpened = true;
                // Settings open on whichever activity ActivityStack reports as the top, which need
                // not be this one.
                SettingsUtils.openSettings(ActivityStack.getTop());// 跳转到系统设置权限页面
            }
        });
        builder.setNegativeButton(com.mirara.waimaibiz.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel finishes this activity, and setCancelable(false) stops a back press or
                // outside tap from closing the dialog without a choice.
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // Empty grant results, which the platform delivers when a request is interrupted,
                // call neither callback.
                if (grantResults.length > 0) {
                    List<String> deniedList = new ArrayList<>();
                    // Results pair with permissions by index, and any denial sends the whole
                    // denied list to onDenied; e.g. camera granted and storage denied yields
                    // onDenied([storage]).
                    for (int i = 0; i < grantResults.length; i++) {
                        String permission = permissions[i];
                        int result = grantResults[i];
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permission);
                        }
                    }
                    if (deniedList.isEmpty()) {
                        permissionCallback.onGranted();
                    } else {
                        permissionCallback.onDenied(deniedList);
                    }
                }
                break;
            default:
        }
    }

    /**
     * 非首次进入时获取极光推送的 registrationId，然后执行 setupData，出错时记录异常日志
     */
    public void initAppState() {
        // Hawk returns TRUE when the key was never stored, so the push registration ID is read
        // only after something has stored false under "is_first_enter".
        boolean firstEnter = Hawk.get("is_first_enter", Boolean.TRUE);// 是否是第一次进入app
        if (!firstEnter) {
            Log.e("TAG", "onCrash: getRegistrationID");
            Api.REGISTRATION_ID = JPushInterface.getRegistrationID(this);
            App.getInstance().setRegistrationID(Api.REGISTRATION_ID);
        }

        try {
            // Any Exception thrown by an overriding setupData is caught, toasted and written to a
            // file instead of escaping from onCreate.
            setupData();
        } catch (Exception e) {
            Toast toast = Toast.makeText(this, "出现异常！", Toast.LENGTH_SHORT);
            toast.show();
            saveCrashLog(e);
        }
    }

    /**
     * Holds whatever FileUtils.writeFile returned for the last crash log, and stays null if
     * storage was never mounted.
     */
    File crashFile;

    private String saveCrashLog(Exception e) {
        StringBuffer sb = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // Each cause in the chain is printed again after the main trace, so all the nested traces
        // end up in one string.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis() / 1000;
            String time = Utils2.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss");
            String fileName = "异常-" + time;
            // The file is written only while external storage is mounted, under the fixed path,
            // with a name built from "异常" and epoch seconds.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = "/sdcard/crash异常/";
                crashFile = new File(path);
                crashFile = FileUtils.writeFile(path, "异常" + System.currentTimeMillis() / 1000, sb.toString());
            }
            // Returns the time-based label whether or not a file was written; null comes back only
            // when formatting or writing throws.
            return fileName;
        } catch (Exception e2) {
            Log.e("+++++++++++++++++++", "an error occured while writing file...", e2);
        }
        return null;
    }

    /**
     * Hook for subclasses, called once from onCreate through initAppState; the default does
     * nothing.
     */
    public void setupData() {

    }
}

/*
 * Runtime-permission helpers for API 23 and later. requestPermissions narrows a list with
 * filterDeniedPermissions and asks the Activity only for the permissions still missing, so the
 * result reaches that Activity's onRequestPermissionsResult under requestCode. hasPermission
 * checks a single permission and treats older versions as granted.
 */
package com.dorronor.waimaibiz.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具类
 *
 */

public class PermissionUtils {
    private static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    private static final String PERMISSION_WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String PERMISSION_READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    private static final String PERMISSION_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    private static final String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    private static PermissionUtils instance;

    /**
     * 在调用此方法前应该先判断当前系统的版本号是否大于等于23
     * <p>
     * 获取权限集中的所有未授予的权限
     *
     * @param permissions 权限列表
     * @return 未授权权限列表
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final List<String> filterDeniedPermissions(Activity activity, List<String> permissions) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // null.
        if (permissions == null || permissions.size() == 0)
            return null;

        List<String> deniedPermissions = new ArrayList<>();
        for (String item : permissions) {
            try {
                // Activity.checkSelfPermission exists only from API 23, which is why the version
                // note and @TargetApi are here.
                if (activity.checkSelfPermission(item) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(item);
                }
            } catch (Exception e) {
                // A permission whose check throws is logged and left out of the result, so it will
                // not be requested.
                e.printStackTrace();
            }
        }
        return deniedPermissions;
    }

    public static final boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 判断是否已授予指定权限
     *
     * @param activity
     * @param permission
     */
    public static final boolean hasPermission(Activity activity, String permission) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            // Below API 23 permissions are granted at install time, so true is returned.
            return true;
        } catch (Exception e) {
            // Any exception during the check is logged and reported as not granted.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 请求尚未授予的权限
     *
     * @param permissions  传入改函数的权限LIST
     * @param requestCode  请求码
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static final void requestPermissions(final Activity activity, final int requestCode, List<String> permissions) {
        if (permissions == null || permissions.size() == 0)
            return;

        // Nothing is requested below API 23.
        if (!isMarshmallowOrLater()) {
            return;
        }
        // 过滤被授权了的权限
        List<String> deniedPermissions = filterDeniedPermissions(activity, permissions);
        // When everything is already granted no request is made, so no result callback follows.
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    requestCode);
        }
    }

}

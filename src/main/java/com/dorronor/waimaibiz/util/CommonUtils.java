/*
 * Static, stateless helpers used across the app. They cover blank checks and trimmed EditText
 * text, small HTML builders whose output goes through toSpanned, and conversion between the two
 * AMap point types and from GCJ-02 to BD-09 coordinates. They also build readable distance,
 * duration and date strings, and start a route in an external map app limited to that app's
 * package. The two route starters need a Context that can start activities, while isAppInstalled
 * reads the application context itself.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.dorronor.waimaibiz.MyApplication;
import com.mirara.waimaibiz.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonUtils {
    public static final String COLOR_BLACK = "#000000";
    public static final String COLOR_GRAY = "#808080";


    public static boolean isBlank(String str) {
        // True for null, empty, or whitespace-only strings such as "  ".
        return str == null || str.trim().length() == 0;
    }

    public static String getTrimmedText(EditText et) {
        // Gives "" for a null EditText, null text or whitespace-only text, and otherwise the text
        // trimmed at both ends, so callers never get null.
        if (et != null && et.getText() != null && !et.getText().toString().trim().equals("")) {
            return et.getText().toString().trim();
        } else {
            return "";
        }
    }

    // HTML相关

    /**
     * HTML嵌套颜色等标签
     *
     * @param text
     * @param color
     */
    public static String wrapWithColorFont(String text, String color) {
        // For ("5", COLOR_GRAY) the result is <font color=#808080>5</font>; the color goes in
        // unquoted and the text unchanged, ready to be passed to toSpanned.
        StringBuffer sb = new StringBuffer();
        sb.append("<font color=");
        sb.append(color);
        sb.append(">");
        sb.append(text);
        sb.append("</font>");
        return sb.toString();
    }

    /**
     * 将高德SDK API中的LatLonPoint对象转换成高德地图SDK中的LatLng对象
     *
     * @param polyline
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> polyline) {
        ArrayList<LatLng> polylineLatLng = new ArrayList<>();
        // Converts point by point, keeping the order; an empty list gives an empty list.
        for (LatLonPoint p : polyline) {
            polylineLatLng.add(toLatLng(p));
        }

        return polylineLatLng;
    }

    public static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng p) {
        return new LatLonPoint(p.latitude, p.longitude);
    }


    public static String formatDateTime(long timeMillis) {
        // A new formatter on every call, using the default locale and time zone, so no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timeMillis));
    }


    /**
     * 高德地图（返回国测局坐标系GCJ－02）转百度坐标（国测局坐标系(GCJ-02)-->百度坐标系(BD-09)）
     *
     * @param gg_lng
     * @param gg_lat
     * @return double[]
     */
    public static double[] gcjToBd09(double gg_lng, double gg_lat) {
        double x = gg_lng, y = gg_lat;
        // Turns the point into polar form, nudges the radius and angle by small terms that depend
        // on the coordinates, converts back and adds fixed offsets; the result is ordered
        // longitude then latitude, matching the argument order.
        double x_pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lng, bd_lat};
    }

    public static void openBaiduNavigation(Context context, String lat_m, String lng_m,
                                           String dst_latitude, String dst_longitude, String toName) {
        StringBuffer stringBuffer = new StringBuffer();
        String mode = "riding";
        // The origin is labeled 我的位置 at lat_m,lng_m, the destination is toName at the given
        // coordinates, and the mode is riding; every value goes into the URI exactly as passed.
        stringBuffer.append("baidumap://map/direction?");
        stringBuffer.append("origin=");
        stringBuffer.append("name:");
        stringBuffer.append("我的位置");
        stringBuffer.append("|latlng:");
        stringBuffer.append(lat_m);
        stringBuffer.append(",");
        stringBuffer.append(lng_m);
        stringBuffer.append("&destination=");
        stringBuffer.append("name:");
        stringBuffer.append(toName);
        stringBuffer.append("|latlng:");
        stringBuffer.append(dst_latitude);
        stringBuffer.append(",");
        stringBuffer.append(dst_longitude);
        stringBuffer.append("&mode=");
        stringBuffer.append(mode);
        String url = stringBuffer.toString();
        Log.e("getGaoDeMapUri", "getBaiduMapUri: " + stringBuffer.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With the package set, only that app can handle the intent; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    /**
     * 优化距离显示
     *
     * @param meter
     */
    public static String formatDistance(int meter) {
        // The tiers use strict comparisons: 12345 gives 12公里 because integer division drops the
        // rest, while exactly 10000 falls to the next tier and gives 10.0公里.
        if (meter > 10000) {//10000米
            return meter / 1000 + "公里";
        }
        if (meter > 1000) {//1公里
            // One decimal place, so 1500 gives 1.5公里.
            DecimalFormat df = new DecimalFormat("##0.0");//格式化小数
            String s = df.format((float) meter / 1000);//返回的是String类型的
            return s + "公里";
        }
        if (meter > 100) {//100米
            // Rounds down to a multiple of 50: 149 gives 100米 and 250 gives 250米.
            int total = meter / 50;
            return total * 50 + "米";
        }
        // Rounds down to a multiple of 10, with 10 as the floor for 0 to 9: 100 gives 100米 and 5
        // gives 10米.
        int total = meter / 10 * 10;
        if (total == 0) {
            total = 10;
        }
        return total + "米";
    }

    /**
     * 时间优化显示
     *
     * @param second
     */
    public static String formatDuration(Context context, int second) {
        // Above one hour the leftover seconds are dropped: 3725 gives 1 hour and (3725 % 3600) /
        // 60 = 2 minutes, joined with the localized unit strings. Exactly 3600 goes to the minutes
        // branch and shows 60 minutes.
        if (second > 3600) {//3600秒 1小时
            int total = second;
            int hour = total / 3600;
            total = total % 3600;
            int mim = total / 60;
            return hour + context.getString(R.string.小时)
                    + mim + context.getString(R.string.分钟);
        }
        if (second >= 60) {//60秒 1分钟
            int total = second;
            // Leftover seconds are truncated, so 119 shows 1 minute.
            return total / 60 + context.getString(R.string.分钟);
        }
        return second + context.getString(R.string.秒);
    }

    /**
     * 打开高德地图路线规划
     */
    public static void openAmapRoute(Context context, String lat, String lon, String address) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(
                "amapuri://route/plan/?");
        stringBuffer.append("&dlat=");
        // The destination is lat/lon named address; dev and t are sent as the fixed values 0 and
        // 3.
        stringBuffer.append(lat);
        stringBuffer.append("&dlon=");
        stringBuffer.append(lon);
        stringBuffer.append("&dev=");
        stringBuffer.append(0);
        stringBuffer.append("&dname=");
        stringBuffer.append(address);
        stringBuffer.append("&t=");
        stringBuffer.append(3);
        Log.e("getGaoDeMapUri", "getGaoDeMapUri: " + stringBuffer.toString());

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(stringBuffer.toString()));
        // Same package restriction as the Baidu starter, so startActivity throws when this app is
        // absent.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);

    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isAppInstalled(String packageName) {
        // Asks the package manager; the package must be named in the manifest's <queries> to be seen.
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded, and flags
            // 0 asks for nothing extra.
            MyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 3 gives "&nbsp;&nbsp;&nbsp;"; zero or a negative length gives "".
     */
    public static String generateNbspIndent(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append("&nbsp;");
        }
        return builder.toString();
    }

    /**
     * 将HTML转化为Spanned（HTML标签可解析生效）
     *
     * @param html
     */
    public static Spanned toSpanned(String html) {
        if (html == null) {
            // Null in gives null out, so callers must handle a null Spanned.
            return null;
        }
        // 换行替换为 <br />
        html = html.replace("\n", "<br />");
        // fromHtml treats raw newlines as whitespace, so the replacement above is what keeps the
        // line breaks visible.
        return Html.fromHtml(html);
    }


    public static String getLineBreakTag() {
        // The same tag that toSpanned puts in place of newlines.
        return "<br />";
    }

}

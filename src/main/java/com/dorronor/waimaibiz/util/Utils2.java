/*
 * Static helpers for a merchant Android app, grouped by concern: number and string parsing,
 * timestamp formatting, Glide image loading, WebView cookie handling, coordinate conversion
 * between map datums, phone dialing behind a confirmation dialog, APK download and bitmap saving,
 * and session logout. Most methods are independent and keep no state. The exceptions are the
 * shared lastClickTime used by isFastClick, and the Hawk keys and Api.TOKEN that logout resets.
 * downloadApk relies on getDownloadDir for its target folder and on getVersionName for the file
 * name. goWechatMiniProgram validates a link and then hands it to the private jumpToWxMiniProgram.
 */
package com.dorronor.waimaibiz.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import com.amap.api.maps.model.LatLng;
import com.biz.httputils.App;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.ContactDialogueActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MessageBean;
import com.dorronor.waimaibiz.widget.CircleTransform;
import com.mirara.waimaibiz.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils2 {


    /**
     * The log tag is "Utils", not the class name, so log filters must use that string.
     */
    private static final String TAG = "Utils";

    /**
     * 防抖动时间变量
     */
    public static long lastClickTime;

    /**
     * 防抖动方法
     *
     * @return false 时可以执行，true 时时间太短不执行
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime is only moved forward when a click is accepted. Clicks at 1000 and 1500 ms
        // give a gap of 500, so the second is rejected and lastClickTime stays 1000. A click at
        // 1900 gives 900 and is accepted. A gap of zero or less, such as after the clock moves
        // back, is also accepted.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Check whether is phone number
     *
     * @param number phone number
     * @return boolean
     */
    public static boolean isPhoneNumber(String number) {
        // Accepts exactly 11 digits with a leading 1 after trimming, e.g. "13800138000". A null
        // number throws NullPointerException at trim().
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(number.trim());
        return m.matches();
    }

    /**
     * 跳转微信小程序
     */
    private static void jumpToWxMiniProgram(String links, Context context, String appid) {
        Log.d(TAG, "jumpToWxMiniProgram: appid == " + appid);
        String appId, path;
        if (links.lastIndexOf("://") == 5) {
            appId = links.substring(links.indexOf("wxapp://") + 8);
            path = "";
        } else {
            appId = links.substring(links.indexOf("wxapp://") + 8, links.lastIndexOf("://"));
            path = links.substring(links.lastIndexOf("://") + 2);
        }
        Log.d(TAG, "initBanner: appId == " + appId + "  -path == " + path + "  --appId = " + appid);

        // The appid parameter registers the app with the WeChat SDK, while the id parsed from the
        // link becomes the target mini program's userName.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //原始id
        req.userName = appId;
        req.path = path;
        req.miniprogramType = 0;
        wxapi.sendReq(req);
    }

    /**
     * Returns 0.0 for null or unparsable input instead of throwing, so callers cannot tell a
     * failure from a real zero. toFloat and toInteger follow the same rule.
     */
    public static double toDouble(String num) {
        double data = 0.0;
        try {
            data = Double.parseDouble(num);
        } catch (Exception e) {

        }
        return data;
    }

    public static float toFloat(String num) {
        float data = 0;
        try {
            data = Float.parseFloat(num);
        } catch (Exception e) {

        }
        return data;
    }

    public static Integer toInteger(String num) {
        int data = 0;
        try {
            data = Integer.parseInt(num);
        } catch (Exception e) {

        }
        return data;
    }

    public static void clearCookies(Context context) {
        // Only session cookies are removed here; persistent cookies remain, unlike syncCookies,
        // which removes all of them.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        CookieSyncManager.getInstance().sync();
    }


    public static void loadImage(Context context, ImageView img, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_defult)
                .into(img);
    }

    public static void loadImageRes(Context context, ImageView img, Integer id) {
        Glide.with(context)
                .load(id)
                .dontAnimate()
                .into(img);
    }

    public static void showPopupWindow(PopupWindow mPopWindow, View anchor, int xoff, int yoff) {
        // From API 24 the popup's height is set to the space between the anchor's visible bottom
        // and the screen bottom. With heightPixels 1920 and bottom 300, the height is 1620. Older
        // versions keep the popup's own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mPopWindow.setHeight(height);
            mPopWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public static void syncCookies(Context context, String url, String cookie) {
        try {
            Uri uri = Uri.parse(url);
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            // Every existing cookie is wiped before the new ones are written, so only the given
            // cookie string survives. An exception after this point is logged and swallowed, which
            // can leave the store empty.
            cookieManager.removeAllCookie();
            // Each ";"-separated piece is stored as its own cookie scoped to path "/" and the
            // URL's host. "a=1;b=2" becomes two setCookie calls.
            String[] data = cookie.split(";");
            for (int i = 0; i < data.length; i++) {
                String cookies = data[i] + "; " + "path=/; "
                        + "domain=" + uri.getHost() + ";isSecure=FALSE";
                Log.e("11111111111", "发送Cookies的链接=" + url);
                cookieManager.setCookie(url, cookies);
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Log.e(TAG, "syncCookies: ", e);
        }
    }

    public static void loadImageWithTransform(Context context, String img, ImageView imageView) {

        // Glide is bound to the application context, so the request is not tied to an activity's
        // lifecycle; the passed context is used only to build CircleTransform.
        Glide.with(MyApplication.getAppContext())
                .load(img)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    public static void loadImagePlain(Context context, String img, ImageView imageView) {

        Glide.with(context)
                .load(img)
                .into(imageView);
    }

    // from bd
    public static double bd09ToGcj02Lat(double bdLat, double bdLon) {
        // bd09ToGcj02Lat and bd09ToGcj02Lng run identical math and return different components, so
        // converting one point takes two calls.
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double ggLon = z * Math.cos(theta);
        double ggLat = z * Math.sin(theta);
        return ggLat;
    }

    // from bd
    public static double bd09ToGcj02Lng(double bdLat, double bdLon) {
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double ggLon = z * Math.cos(theta);
        double ggLat = z * Math.sin(theta);
        return ggLon;
    }


    public static BluetoothDevice toBluetoothDevice(String address) {
        if (TextUtils.isEmpty(address))
            return null;
        // The address string is written into a fresh Parcel and read back through
        // BluetoothDevice.CREATOR. The Parcel is recycled in finally on both paths, and any
        // failure yields null.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.setDataPosition(0);
            parcel.writeString(address);
            parcel.setDataPosition(0);
            BluetoothDevice device = BluetoothDevice.CREATOR.createFromParcel(parcel);
            return device;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
        return null;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(long timestamp, String format) {
        if (isEmpty(format))
            format = "yyyy-MM-dd HH:mm:ss";
        // The input is in seconds and is scaled to milliseconds. A value of 1 becomes 1000 ms, and
        // the result is formatted in the device's default time zone.
        long s = timestamp * 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(s));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestampString(String timestamp, String format) {
        if (isEmpty(timestamp)) {
            return "";
        }
        if (isEmpty(format))
            format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // Only an empty timestamp is guarded; a non-numeric one makes Long.valueOf throw
        // NumberFormatException to the caller.
        return simpleDateFormat.format(new Date(Long.valueOf(timestamp) * 1000));
    }

    public static boolean isEmpty(String str) {
        // Null and whitespace-only strings both count as empty.
        return str == null || str.trim().length() <= 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return true;
    }

    public static void callPhone(final Context context, final String phone) {
        new ConfirmDialog(context)
                .setTitleText(phone + "?")
                .setNegativeButton("取    消", null)
                .setPositiveButton("确    认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call. FLAG_ACTIVITY_NEW_TASK lets this start from a
                        // non-Activity context.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public static void callPhoneWithPrefix(final Context context, final String pre, final String phone) {
        new ConfirmDialog(context)
                .setTitleText(pre + phone + "?")
                .setNegativeButton("取    消", null)
                .setPositiveButton("确    认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prefix appears only in the dialog title; the dialer receives phone
                        // alone.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }


    public static int dp2px(Context context, float dpVale) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dpVale * scale + 0.5f);
    }

    public static void loadImageFile(Activity context, String path, ImageView imageView) {

        Glide.with(context)
                .load(new File(path))
                .into(imageView);
    }


    // gcj02 转 bd09 坐标
    public static LatLng gcj02ToBd09(double lat, double lng) {
        double x = lng, y = lat;
        // This runs in the opposite direction to the bd09ToGcj02 methods: the radius and angle are
        // perturbed with + instead of -, and the offsets are added after the rotation rather than
        // subtracted before it.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLng);
    }


    public static String getVersionName() {//获取版本名称
        try {
            return MyApplication.getInstance()
                    .getPackageManager()
                    .getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取系统下载目录
     */
    @androidx.annotation.Nullable
    public static File getDownloadDir(Context context) {
        // From Android 10 the folder is app-private files/download, created if missing. Earlier
        // versions return the external storage root, or null when it is not mounted, so callers
        // must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File internalStorage = context.getFilesDir();
            File downLoadFile = new File(internalStorage, "download");
            if (!downLoadFile.exists()) {
                downLoadFile.mkdirs();
            }
            return downLoadFile;
        } else {
            String status = Environment.getExternalStorageState();
            File sdDir = null;
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                //获取sdcard的目录
                sdDir = Environment.getExternalStorageDirectory();
            }
            return sdDir;
        }
    }

    /**
     * 下载新版本apk
     */
    public static File downloadApk(String path, ProgressDialog pd) throws Exception {
        String status = Environment.getExternalStorageState();
        // When external storage is not mounted, nothing is downloaded and null is returned. Other
        // failures propagate as exceptions.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream inStream = null;
            FileOutputStream outStream = null;
            BufferedInputStream bis = null;
            try {
            conn.setConnectTimeout(5 * 1000);
            // The dialog's maximum is the server's Content-Length, which HttpURLConnection reports
            // as -1 when it is unknown. Progress is then advanced by the byte total after each
            // chunk.
            pd.setMax(conn.getContentLength());
            inStream = conn.getInputStream();
            File downLoadFile = getDownloadDir(MyApplication.getAppContext());
            if (downLoadFile == null) {
                throw new IllegalArgumentException("没有找到文件目录");
            }
            Log.e(TAG, "getFileFromServer: " + downLoadFile.getAbsolutePath());
            // The name joins the package name and the current version name, so repeating a
            // download for the same version overwrites the same file.
            File file = new File(downLoadFile, MyApplication.getInstance().getPackageName() + getVersionName() + ".apk");
            Log.e(TAG, "getFileFromServer: " + file.getAbsolutePath());
            outStream = new FileOutputStream(file);
            bis = new BufferedInputStream(inStream);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
                total += len;
                pd.setProgress(total);
            }
            // The streams are closed explicitly on success; the finally block closes them again
            // quietly and disconnects on every path, including failures.
            outStream.close();
            bis.close();
            inStream.close();
            return file;
            } finally {
                closeQuietly(outStream);
                closeQuietly(bis);
                closeQuietly(inStream);
                conn.disconnect();
            }
        }
        return null;
    }

    private static void closeQuietly(Closeable c) {
        // Null is skipped so callers can pass streams that were never opened, and close errors are
        // ignored.
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 将Bitmap缩小一半后保存到本地
     */
    public static File saveBitmap(Bitmap bitmap) {
        String sdCardPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + MyApplication.appContext.getString(R.string.app_name) + File.separator + "photos";
        File path = new File(sdCardPath);

        if (!path.exists())
            path.mkdirs();
        // Every call writes to the same photos/photo.png path, replacing the previous image.
        File fileImage = new File(path, "photo.png");


        // Integer division halves each side, so a 1081x721 bitmap becomes 540x360. Drawing the
        // source into a destination rectangle of that size scales it down.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() / 2, bitmap.getHeight() / 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, createBitmap.getWidth(), createBitmap
                .getHeight()), null);

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileImage);
            out.write(baos.toByteArray());
            out.flush();
            out.close();

            return fileImage;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return null;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context, false);
    }

    private static int getScreenSize(Context context, boolean isWidth) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics; isWidth chooses between width and height in pixels.
        wm.getDefaultDisplay().getMetrics(dm);
        return isWidth ? dm.widthPixels : dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context, true);
    }

    public static String formatTime(Date date) {
        // Uses a new formatter for each call with the default locale and time zone, giving 24-hour
        // "HH:mm" text.
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String getCurrentDate() {
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 打开订单的联系对话页
     */
    public static void startContactDialogue(Context context, @NonNull Item item) {
        context.startActivity(ContactDialogueActivity.newIntent(context, item.order_id));
    }

    /**
     * 打开消息对应订单的联系对话页
     */
    public static void startContactDialogueFromMessage(Context context, MessageBean msg) {
        context.startActivity(ContactDialogueActivity.newIntent(context, msg.getOrder_id()));

    }


    /**
     * clear app data
     */
    public static void logout(Context context) {
        try {
            if (context != null) {
                // The token is cleared both in Api and in the shared App instance, so later
                // requests carry no token.
                Api.TOKEN = "";
                App.getInstance().setTOKEN(Api.TOKEN);
                // These Hawk entries are reset to logged-out defaults before the login screen
                // starts.
                Hawk.put("data", null);
                Hawk.put("token", "");
                Hawk.put("cloud", false);
                Hawk.put("is_verify", "1");
                Intent intent = new Intent(context, NewLoginActivity.class);
                context.startActivity(intent);
                ActivityStack.finishAll();
            }
            // This runs whether or not context is null, so a null context still finishes the
            // activity stack but skips the session reset. Any exception is swallowed.
            ActivityStack.finishAll();
        } catch (Exception e) {

        }

    }

    /**
     * 跳转微信小程序
     */
    public static void goWechatMiniProgram(String link, Context context, String appid) {
        if (TextUtils.isEmpty(link)) {
            Log.d(TAG, "goWechatLittleProgram: 跳转小程序路径为空... link = " + link);
            return;
        }

        if (link.startsWith("wxapp://")) {
            jumpToWxMiniProgram(link, context, appid);
        }
    }

}

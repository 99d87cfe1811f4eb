/*
 * Reacts to JPush broadcast intents by action. Connection changes are logged. A registration ID is
 * stored and bound to the server through an HTTP call. Every other action, and connection changes
 * too, goes through handleNotification, which shows a toast, parses the JSON extra and, for a
 * "newOrder" type, posts an OrderRefreshEvent on EventBus. It then starts MediaPlayerService with
 * the sound file mapped from that type. For a NOTIFICATION_OPENED action, MainActivity is launched
 * afterwards with the same extras. The parsed type is kept in the orderType field between the
 * parsing step and the sound step.
 */
package com.dorronor.waimaibiz.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.util.ToastUtils;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcast extends BroadcastReceiver {
    private static final String LOG_TAG = "jyw";
    private MediaPlayer mediaPlayer;
    private NotificationManager notificationManager;
    private Context appContext;
    /**
     * Written from the extra JSON's "type" in handleNotification and read by playOrderSound; if
     * parsing fails before it is set, the value from an earlier call on this instance (empty at
     * first) is what gets played.
     */
    String orderType = "";
    AssetFileDescriptor assetDescriptor = null;

    // 播放text对应的音频
    private void playOrderSound(Context context, String text) {
        // A null or empty type plays nothing, so a push without a usable extra stays silent on a
        // fresh instance.
        if (TextUtils.isEmpty(text))
            return;
        Intent intent = null;
        // Case labels are matched exactly, including case. For example, "cuiOrder" maps to
        // CUI_ORDER_SOUND ("cuiorder.mp3"), while "CuiOrder" or any unlisted type leaves intent
        // null and returns below.
        switch (text) {
            case "unjiedanOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.UNJIEDAN_ORDER_SOUND);
                break;
            case "autojiedanOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.AUTO_JIEDAN_ORDER_SOUND);
                break;
            case "autoOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.AUTO_ORDER_SOUND);
                break;
            case "sysagreeOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.SYS_AGREE_ORDER_SOUND);
                break;
            case "platagreeOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.PLAT_AGREE_ORDER_SOUND);
                break;
            case "cancelOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.CANCEL_ORDER_SOUND);
                break;
            case "yudingOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.YUDING_ORDER_SOUND);
                break;
            case "cuiOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.CUI_ORDER_SOUND);
                break;
            case "newOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.NEW_ORDER_SOUND);
                break;
            case "tuiOrder":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.TUI_ORDER_SOUND);
                break;
            case "newMsg":
                intent = MediaPlayerService.createSoundIntent(context, MediaPlayerService.NEW_MSG_SOUND);
                break;
        }
        if (intent == null)
            return;
        //开启一个service播放语音
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Looks at the most recent of up to 20 running tasks and reports true only when its top
     * activity belongs to this package; a null context or an empty task list gives false.
     */
    public boolean isAppOnTop(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
            if (tasks.size() > 0) {
                ComponentName componentName = tasks.get(0).topActivity;
                if (componentName != null && componentName.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void handleNotification(Context context, Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String ALERT = bundle.getString("cn.jpush.android.ALERT");
        String CONTENT_TITLE = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

        String NOTIFICATION_CONTENT = bundle.getString("cn.jpush.android.ALERT");

        String order_id = "";
        String from = "";
        if (!TextUtils.isEmpty(extra)) {
            try {
                // The toast needs both title and content to be non-empty, and it comes before the
                // JSON parse, so it still appears when the extra is malformed.
                if (!TextUtils.isEmpty(NOTIFICATION_CONTENT) && !TextUtils.isEmpty(CONTENT_TITLE)) {
                    ToastUtils.showCustomToast(context, CONTENT_TITLE, NOTIFICATION_CONTENT);
                }
                JSONObject json = new JSONObject(extra);
                // getString throws JSONException when a key is missing. If "type" is present but
                // "order_id" is missing, orderType is already set, no event is posted, and the
                // matching sound still plays below.
                orderType = json.getString("type");
                order_id = json.getString("order_id");
                from = json.getString("from");
                // 来了新订单，刷新订单列表
                if ("newOrder".equals(orderType)) {
                    try {
                        // Only a positive numeric id posts the refresh event, with 0 and from. "0"
                        // or "-5" is logged instead, and "abc" or an int-overflowing "99999999999"
                        // throws NumberFormatException, which is caught.
                        if (!TextUtils.isEmpty(order_id) && (Integer.parseInt(order_id)) > 0) {
                            EventBus.getDefault().post(new OrderRefreshEvent(order_id,0,from));
                        }else {
                            Log.d(LOG_TAG, "receivingNotification: 新订单id == " + order_id);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs even when the extra was empty or failed to parse, using whatever orderType holds at
        // that point.
        playOrderSound(context, orderType);
    }

    /**
     * 绑定设备
     */
    private void bindDevice() {
        // Without a token, no bind request is sent. The request posts "biz/bind/bind" with an
        // empty body, and the reply is only logged.
        if (TextUtils.isEmpty(Api.TOKEN))
            return;
        HttpRequestUtil.httpRequest("biz/bind/bind", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                Log.e(JPushBroadcast.class.getSimpleName(), "onSuccess: " + bizResponse.error + ";" + bizResponse.message);
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched once per receiver instance and then reused.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Unlike the registration branch, this branch does not return, so connection broadcasts
        // also continue into handleNotification below.
        if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e("onServiceConnected", "[MyReceiver]" + intent.getAction() + " connected:" + connected);
        } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // While Hawk.get returns true for "is_first_enter", the registration is dropped: the ID
            // is neither stored nor bound.
            if (Hawk.get("is_first_enter", true)) {
                return;
            }
            // Assumes the registration intent carries extras; the ID goes both into Api and into
            // App before the bind call reads it.
            Api.REGISTRATION_ID = intent.getExtras().getString("cn.jpush.android.REGISTRATION_ID");
            App.getInstance().setRegistrationID(Api.REGISTRATION_ID);
            bindDevice();
            return;
        }

        Bundle bundle = intent.getExtras();
        mediaPlayer = MyApplication.getMediaPlayer();

        // Any exception is swallowed here, including the NullPointerException from a broadcast
        // with no extras, so the opened-notification step below still runs.
        try {
            handleNotification(context, bundle);
        } catch (Exception e) {
            // 忽略
        }

        appContext = context;

        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
            Intent login = new Intent(context, MainActivity.class);
            login.putExtras(bundle);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
            // context rather than from an Activity.
            login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(login);
        }
    }
}

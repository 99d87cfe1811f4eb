/*
 * Reacts to a push message by showing a modal dialog and playing an alert sound. handlePush reads
 * the type, order_id and from entries of the data map and stores the type in lastType; for
 * newOrder it first posts an OrderRefreshEvent on the default EventBus. For newOrder, cuiOrder and
 * tuiOrder it fills and shows the shared ConfirmDialog from MyApplication, but only when
 * isAppForeground reports this app on top. In a separate try block it then picks an asset sound
 * from lastType and plays it through one reused MediaPlayer.
 */
package com.dorronor.waimaibiz.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderAlertNotifier {
    public static final String RECEIVER = "receiver";
    /**
     * Created on first use and reused across pushes; each push stops and resets it before loading
     * a new sound.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set from the push data on each call with a non-null map; when data is null it keeps the
     * previous push's type, so the sound step replays that type's sound.
     */
    String lastType = "";
    /**
     * Asset descriptor currently handed to mediaPlayer; it stays open while playing and is closed
     * only once a different descriptor replaces it.
     */
    AssetFileDescriptor soundFd = null;
    private NotificationManager notificationManager;
    private Context context;

    /**
     * Exceptions from the dialog step are caught and logged so the sound step still runs. A map
     * without a "type" entry leaves lastType null, so the equals call throws into that catch, and
     * the sound step is then skipped because TextUtils.isEmpty(null) is true.
     */
    private void handlePush(final Context context, Map<String, String> data, String title, String message) {
        final ConfirmDialog confirmDialog;
        try {
            if (data != null) {
                lastType = data.get("type");
                String orderId = data.get("order_id");
                String operate = data.get("from");
                // Only newOrder posts the refresh event, and it does so before the foreground
                // check, so subscribers hear of the order even when no dialog appears.
                if (lastType.equals("newOrder")) {
                    EventBus.getDefault().post(new OrderRefreshEvent(orderId, 0, operate));
                    // The dialog appears only while an activity of this app is on top; otherwise
                    // only the sound plays.
                    if (isAppForeground(MyApplication.getInstance())) {
                        confirmDialog = MyApplication.getLoadingDialog();
                        confirmDialog.setTitleText(title);
                        confirmDialog.setMessageText(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        // Both buttons dismiss the dialog and call
                        // MyApplication.clearLoadingDialog; the positive button then also opens
                        // MainActivity.
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.clearLoadingDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.clearLoadingDialog();
                                }
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is
                                // not an Activity. The "type" extra tells MainActivity which push
                                // opened it: 1 for newOrder, 2 for cuiOrder, 3 for tuiOrder.
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            }
                        });
                        // A push that arrives while the shared dialog is open still overwrites its
                        // title, message and buttons above, but show is skipped. The system alert
                        // window type lets the dialog appear without belonging to an activity
                        // window.
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }
                } else {
                    // Same dialog flow as newOrder but without the refresh event, opening
                    // MainActivity with type 2.
                    if (lastType.equals("cuiOrder")) {
                        if (isAppForeground(MyApplication.getInstance())) {
                            confirmDialog = MyApplication.getLoadingDialog();
                            confirmDialog.setTitleText(title);
                            confirmDialog.setMessageText(message);
                            confirmDialog.setCanceledOnTouchOutside(false);
                            confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (confirmDialog != null && confirmDialog.isShowing()) {
                                        confirmDialog.dismiss();
                                        MyApplication.clearLoadingDialog();
                                    }
                                }
                            });
                            confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (confirmDialog != null && confirmDialog.isShowing()) {
                                        confirmDialog.dismiss();
                                        MyApplication.clearLoadingDialog();
                                    }
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("type", 2);
                                    context.startActivity(intent);
                                }
                            });
                            if (confirmDialog != null && !confirmDialog.isShowing()) {
                                confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                confirmDialog.show();
                            }
                        }
                    } else if (lastType.equals("tuiOrder")) {
                        if (isAppForeground(MyApplication.getInstance())) {
                            confirmDialog = MyApplication.getLoadingDialog();
                            confirmDialog.setTitleText(title);
                            confirmDialog.setMessageText(message);
                            confirmDialog.setCanceledOnTouchOutside(false);
                            confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (confirmDialog != null && confirmDialog.isShowing()) {
                                        confirmDialog.dismiss();
                                        MyApplication.clearLoadingDialog();
                                    }
                                }
                            });
                            confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (confirmDialog != null && confirmDialog.isShowing()) {
                                        confirmDialog.dismiss();
                                        MyApplication.clearLoadingDialog();
                                    }
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("type", 3);
                                    context.startActivity(intent);
                                }
                            });
                            if (confirmDialog != null && !confirmDialog.isShowing()) {
                                confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                confirmDialog.show();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Play the alert sound matching the push type
        try {
            // newMsg and autoOrder reach only this step: they get a sound but no dialog.
            if (!TextUtils.isEmpty(lastType)) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // reset returns the player to its idle state, which MediaPlayer requires before
                // setDataSource may be called again.
                mediaPlayer.reset();
                // The old descriptor is remembered so it can be closed after the new one is
                // opened.
                AssetFileDescriptor previousFd = soundFd;
                // A type not listed here leaves soundFd unchanged, so the previous sound replays;
                // if soundFd is still null at that point, the getFileDescriptor call throws into
                // the catch.
                if ("newOrder".equals(lastType)) {
                    soundFd = context.getAssets().openFd("neworder.mp3");
                } else if ("newMsg".equals(lastType)) {
                    soundFd = context.getAssets().openFd("newmsg.mp3");
                } else if ("cuiOrder".equals(lastType)) {
                    soundFd = context.getAssets().openFd("cuiorder.mp3");
                } else if ("tuiOrder".equals(lastType)) {
                    soundFd = context.getAssets().openFd("tuiorder.mp3");
                } else if ("autoOrder".equals(lastType)) {
                    soundFd = context.getAssets().openFd("autoorder.mp3");
                }
                if (previousFd != null && previousFd != soundFd) {
                    previousFd.close();
                }
                // openFd gives a window into the packed APK, so the start offset and length limit
                // playback to this asset's bytes.
                if (soundFd.getFileDescriptor() != null) {
                    mediaPlayer.setDataSource(soundFd.getFileDescriptor(), soundFd.getStartOffset(), soundFd.getLength());
                }
                // prepare is synchronous, so start can follow straight away.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the first task in the list, the most recent one, has a top activity
     * from this package; a null context or an empty task list gives false.
     */
    public boolean isAppForeground(Context context) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Up to 20 tasks are requested, though only the first is read.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(20);
            if (taskList.size() > 0) {
                ComponentName cn = taskList.get(0).topActivity;
                if (cn != null && cn.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}

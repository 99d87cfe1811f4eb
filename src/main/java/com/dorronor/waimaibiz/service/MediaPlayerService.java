/*
 * Runs as a foreground service that plays sound files from the app's assets and, between sounds,
 * polls the server for new orders. A start command carrying a sound name plays that sound, while
 * "check" or a null intent schedules a poll 30 s later on playerHandler, whose thread is separate.
 * PollOrdersTask makes a blocking HTTP call on that thread. When new orders exist, it messages
 * SoundHandler, which plays neworder.mp3 on the main thread. When a sound finishes, onCompletion
 * schedules the next poll, so the cycle is poll, sound, completion, poll. Empty results and most
 * failures reschedule a poll directly. One MediaPlayer is reused for every sound.
 */
package com.dorronor.waimaibiz.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener {

    public static final String TAG = MediaPlayerService.class.getSimpleName();
    /**
     * The sound constants are asset file names passed to getAssets().openFd, so each must match a
     * file under assets exactly, case included.
     */
    public static final String NEW_ORDER_SOUND = "neworder.mp3";
    public static final String AUTO_JIEDAN_ORDER_SOUND = "autojiedanOrder.mp3";
    public static final String UNJIEDAN_ORDER_SOUND = "unjiedanOrder.mp3";
    public static final String TUI_ORDER_SOUND = "tuiorder.mp3";
    public static final String CANCEL_ORDER_SOUND = "cancelOrder.mp3";
    public static final String PLAT_AGREE_ORDER_SOUND = "platagreeOrder.mp3";
    public static final String SYS_AGREE_ORDER_SOUND = "sysagreeOrder.mp3";
    public static final String NEW_MSG_SOUND = "newmsg.mp3";
    public static final String CUI_ORDER_SOUND = "cuiorder.mp3";
    public static final String YUDING_ORDER_SOUND = "yudingOrder.mp3";
    public static final String AUTO_ORDER_SOUND = "autoorder.mp3";
    public static final String CHANNEL_ID = "notificationChannel";
    public static final int FOREGROUND_ID = 12;
    /**
     * Sent in place of a sound name to ask for a delayed poll instead of playback.
     */
    public static final String CHECK_ACTION = "check";
    protected static final long DELAY_MILLIS = 30000; // 每30s获取一次订单

    private HandlerThread handlerThread;
    private SoundHandler messageHandler;
    private Handler playerHandler;
    private MediaPlayer mediaPlayer;

    public static Intent createSoundIntent(@NonNull Context context, @NonNull String soundName) {
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.putExtra("soundName", soundName);
        return intent;
    }

    private void handleCommand(Intent intent) {
        // The default onStartCommand return lets the system restart the service with a null
        // intent; in that case polling resumes.
        if (intent == null) { // 延时轮询新订单
            playerHandler.removeCallbacksAndMessages(null);
            playerHandler.postDelayed(new PollOrdersTask(messageHandler, playerHandler), DELAY_MILLIS);
            return;
        }
        String soundName = intent.getStringExtra("soundName");
        // Clearing pending tasks first keeps only one poll chain alive; without it, each command
        // would add another 30 s chain beside the old one.
        playerHandler.removeCallbacksAndMessages(null);
        if (CHECK_ACTION.equals(soundName)) {
            playerHandler.postDelayed(new PollOrdersTask(messageHandler, playerHandler), DELAY_MILLIS);
        } else {
            // Any other value goes to playSound, including a missing extra, which playSound turns
            // back into a delayed poll.
            playSound(soundName);
        }
    }

    private void startForegroundNotice() {
        // Channels exist only from API 26; on older versions the builder ignores CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //创建渠道通知
            String channelName = getString(R.string.订单通知);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(getString(R.string.请开启订单通知));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.正在运行))
                .build();
        // This runs in onCreate, which satisfies the requirement that a service launched by
        // startForegroundService calls startForeground promptly.
        startForeground(FOREGROUND_ID, notification);
    }

    protected void playSound(String name) {
        if (TextUtils.isEmpty(name)) {
            playerHandler.postDelayed(new PollOrdersTask(messageHandler, playerHandler), DELAY_MILLIS);
            return;
        }
        try {
            // reset returns the shared player to its idle state, which setDataSource requires,
            // whatever the previous sound left it in.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            // openFd throws IOException when the asset is missing or stored compressed, and the
            // catch below then falls back to a delayed poll.
            AssetFileDescriptor afd = getAssets().openFd(name);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare is synchronous, so the file is loaded on the calling thread before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            playerHandler.postDelayed(new PollOrdersTask(messageHandler, playerHandler), DELAY_MILLIS);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws; the service is meant to be driven only by start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The next poll comes 30 s after the sound ends, not 30 s after it started.
        playerHandler.postDelayed(new PollOrdersTask(messageHandler, playerHandler), DELAY_MILLIS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotice();
        // The thread gives PollOrdersTask somewhere to make its blocking network call off the main
        // thread.
        handlerThread = new HandlerThread("playerThread");
        handlerThread.start();
        playerHandler = new Handler(handlerThread.getLooper());
        // Created on the main thread with no explicit Looper, so handleMessage and therefore
        // playSound run on the main looper.
        messageHandler = new SoundHandler(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting drops any poll still queued on the thread. Clearing the weak reference and the
        // queued messages stops a late result from touching the released player.
        handlerThread.quit();
        messageHandler.serviceRef.clear();
        messageHandler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleCommand(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public static class SoundHandler extends Handler {
        private WeakReference<MediaPlayerService> serviceRef;

        public SoundHandler(MediaPlayerService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String sound = (String) msg.obj;
            MediaPlayerService mediaPlayerService = serviceRef.get();
            if (mediaPlayerService != null) {
                mediaPlayerService.playSound(sound);
            }
        }
    }

    /**
     * Each run ends by posting a fresh task rather than itself, and only on the outcomes that
     * reschedule.
     */
    public static class PollOrdersTask implements Runnable {
        private SoundHandler messageHandler;
        private Handler handler;

        public PollOrdersTask(SoundHandler messageHandler, Handler handler) {
            this.messageHandler = messageHandler;
            this.handler = handler;
        }

        @Override
        public void run() {
            Log.e(TAG, "run: ");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", "1");
                jsonObject.put("page", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Call call = HttpRequestUtil.post("biz/waimai/order/getNewOrders", jsonObject.toString());
            try {
                Response response = call.execute();
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Log.e(TAG, data);
                    BizResponse bizResponse = new Gson().fromJson(data, BizResponse.class);
                    if ("0".equals(bizResponse.error)) {
                        // For example, neworders "3" sends NEW_ORDER_SOUND to the main thread
                        // without rescheduling here; the next poll then starts from onCompletion
                        // once the sound finishes.
                        if (Utils2.toInteger(bizResponse.data.neworders) > 0) {
                            Message message = Message.obtain();
                            message.obj = NEW_ORDER_SOUND;
                            messageHandler.sendMessage(message);
                        } else {
                            handler.postDelayed(new PollOrdersTask(messageHandler, handler), DELAY_MILLIS);
                        }
                    } else if ("101".equals(bizResponse.error)) {
                        handler.postDelayed(new PollOrdersTask(messageHandler, handler), DELAY_MILLIS);
                    }
                } else {
                    // An unsuccessful response is closed here; a successful one is closed when its
                    // body is read fully by string().
                    response.close();
                    handler.postDelayed(new PollOrdersTask(messageHandler, handler), DELAY_MILLIS);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network failures, unparsable bodies and a null data field all land here and
                // retry after DELAY_MILLIS.
                handler.postDelayed(new PollOrdersTask(messageHandler, handler), DELAY_MILLIS);
            }
        }
    }
}

/*
 * Offers a bound service whose binder starts a repeating 30-second timer. After binding, a client
 * sets a LoopCallback through getService().setListener and calls startLoop. startLoop starts a
 * HandlerThread whose handler fires every intervalMillis and posts onLoop to the main thread.
 * onUnbind quits that thread, which ends the timer, so it assumes startLoop has already run, since
 * handlerThread is null before that.
 */
package com.dorronor.waimaibiz.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * 每30秒在主线程回调一次监听的消息轮询服务
 */
public class MyMsgLooperService extends Service {

    private static final String TAG = "jyw";
    private final int intervalMillis = 30 * 1000;
    private HandlerThread handlerThread;
    private Handler handler;
    private Handler mainHandler;
    /**
     * Read twice, first on the loop thread to decide whether to post and again on the main thread,
     * so a listener cleared in between is skipped.
     */
    private LoopCallback listener;

    public void setListener(LoopCallback listener) {
        this.listener = listener;
    }

    public interface LoopCallback {
        void onLoop();
    }

    public class LooperBinder extends Binder {

        /**
         * 开始处理消息轮询
         */
        public void startLoop() {
            Log.d(TAG, "startLoopMsg: 开始循环获取消息..." + Thread.currentThread().getName());
            // Each call creates a new thread and handler and overwrites the fields, so onUnbind
            // quits only the most recent thread.
            handlerThread = new HandlerThread("handlerThread");
            mainHandler = new Handler(Looper.getMainLooper());
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Log.d(TAG, "handleMessage: 处理消息...");
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoopCallback current = listener;
                                if (current != null) {
                                    current.onLoop();
                                }
                            }
                        });
                    }
                    // Re-arming from inside handleMessage keeps the loop going until the looper
                    // quits; a slow tick only delays the next one rather than overlapping it.
                    handler.sendEmptyMessageDelayed(1, intervalMillis);
                }
            };
            // The first tick arrives 30,000 ms after startLoop, not immediately.
            handler.sendEmptyMessageDelayed(1, intervalMillis);
        }

        public MyMsgLooperService getService() {
            return MyMsgLooperService.this;
        }
    }

    public MyMsgLooperService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: 消息服务绑定方法执行...");
        return new LooperBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: 消息服务创建...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: 销毁当前的msg service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: 解绑服务的被调用了");
        // Quitting the looper discards the pending delayed message, so no further onLoop calls are
        // posted.
        handlerThread.quit();
        return super.onUnbind(intent);
    }
}

/*
 * Starts the app: fetches site info, runs a permission request, then picks the next screen and
 * leaves after an animation and a three-second delay. initData reads the stored verify flag,
 * requests biz/app/info to set the Api URLs, and calls checkPermissions. Both permission callbacks
 * call jumpToNext, whatever the outcome. jumpToNext picks MainActivity when a token exists and the
 * flag is "1"; otherwise it picks ProtocolActivity on first entry or NewLoginActivity. onResume
 * repeats the permission step after a return from settings, and onDestroy cancels the pending
 * timer.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * APP启动信息
 */

public class SplashActivity extends BaseActivity {
    private boolean isFirstEnter;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Empty, so the permission request names no permissions.
     */
    private String[] permissions = new String[]{};
    private String verifyFlag;
    private Timer timer;
    private static final String TAG = "jyw";

    private void initData() {
        verifyFlag = (String) Hawk.get("is_verify");
        try {
            HttpRequestUtil.httpRequest("biz/app/info", null, new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse bizResponse) {
                    // The Api URLs are set only when error is "0"; failures are ignored.
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        Api.appInfo(data.siteurl, data.wmbizurl, data.attachurl);
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg) {

                }
            });
        } catch (Exception e) {
            ToastUtils2.showToastResId(this, R.string.解析异常);
        }
        // Called right after issuing the request, not from its callbacks.
        checkPermissions();
    }

    private void checkPermissions() {
        requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                jumpToNext(verifyFlag);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                jumpToNext(verifyFlag);
            }
        });
    }

    //跳转下一步
    private void jumpToNext(String verifyFlag) {
        Intent intent = new Intent();
        // Needs both a non-empty token and a verify flag of "1". For example, a token with a null
        // flag falls into the else branch.
        if (!TextUtils.isEmpty(Api.TOKEN) && "1".equals(verifyFlag)) {
            intent.setClass(SplashActivity.this, MainActivity.class);
        } else {
            // Defaults to true when nothing is stored, so a fresh install goes to
            // ProtocolActivity.
            isFirstEnter = Hawk.get("is_first_enter", true);
            if (isFirstEnter) {
                intent.setClass(SplashActivity.this, ProtocolActivity.class);
            } else {
                intent.setClass(this, NewLoginActivity.class);
            }
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_launcher_anim);
        ivSplash.startAnimation(animation);
        // Cancels any earlier timer, so a repeated call such as one from onResume leaves only one
        // pending launch.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the permission step reruns once per return.
        if (settingsOpened) {
            settingsOpened = false;
            checkPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the delayed start if the activity is destroyed within the three seconds.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}

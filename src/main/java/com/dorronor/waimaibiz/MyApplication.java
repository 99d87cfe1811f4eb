/*
 * Application class that, in onCreate, sets up the BLE manager, crash reporting, analytics, Hawk
 * storage, the HTTP request configuration and push messaging. It keeps static handles to itself,
 * its context, a shared confirm dialog and a shared MediaPlayer. The stored token is read from
 * Hawk before initApp, so the request config receives it. The OkHttpFinal client is built after
 * initApp, so it uses App's cookie jar. getLoadingDialog relies on onCreate having stored the
 * instance.
 */
package com.dorronor.waimaibiz;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.multidex.MultiDex;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.GoLogin;
import com.common.bleutils.JHBleManager;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.util.ActivityStack;
import com.dorronor.waimaibiz.util.Utils2;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application implements GoLogin {


    /**使用的地图*/
    public static String mapApi = Api.GAODE;

    /**
     * 保存的cookie
     */
    public static String deviceInfo;


    public static Context appContext;
    /**
     * 保持屏幕常亮
     */
    public static boolean mapEnabled = true;
    private static MyApplication myApplication;

    public static String useAgent;

    /**
     * 通用对话框
     */
    private static ConfirmDialog confirmDialog;

    /**
     * 音频播放
     */
    private static MediaPlayer mp;

    @Override
    public void onCreate() {
        super.onCreate();
        JHBleManager.getInstance().init(this);
        /**
         * 初始化bugly
         */
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);

        /**
         * 初始化友盟分析
         */
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Set before Hawk and initApp run, since initApp reads it back through getInstance.
        myApplication = this;
        appContext = this;

        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .build();

        // If the stored token can't be read, all Hawk data is wiped and Api.TOKEN keeps its prior
        // value.
        try {
            Api.TOKEN = Hawk.get("token", "");
        } catch (Exception e) {
            e.printStackTrace();
            Hawk.deleteAll();
        }
        initApp();


        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder();
        // Uses the cookie jar from the App instance configured in initApp.
        builder.setCookieJar(App.getInstance().getCookieJar());
        builder.setTimeout(1500);
        OkHttpFinal.getInstance().init(builder.build());

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initApp() {
        //第一步 ： 此行代码必须有
        new HttpRequestUtil(this);

        //第二步 ： 初始化请求配置
        App app = App.getInstance();
        app.setApplication(MyApplication.getInstance());
        //设置请求路径
        app.setBaseUrl(Api.BASE_URL);
        //设置 client_api
        app.setClientApi("BIZ");
        //设置 client_os
        app.setClientOs("ANDROID");
        //设置城市id
        app.setCityId("0551");
        //设置TOKEN
        app.setTOKEN(Api.TOKEN);
        //设置上传token
        app.setUploadToken(Api.UPLOAD_TOKEN);
        //请求时的User-Agent
        app.setUseAgent(useAgent);
        //请求版本
        app.setClient_ver(Utils2.getVersionName());
        //路径2
        app.setApp_url(Api.BASE_URL_NOHTTP);
    }


    public static MyApplication getInstance(){
        if (myApplication == null){
            myApplication = new MyApplication();
        }
        return myApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex before onCreate runs, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }


    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 返回通用对话框
     *
     * @return 返回通用对话框
     */

    public static ConfirmDialog getLoadingDialog() {
        // Built with the application context and cached until clearLoadingDialog clears it.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(myApplication);
        }
        return confirmDialog;
    }

    /**
     * 当关闭程序时需要清空通用对话框
     */
    public static void clearLoadingDialog() {
        confirmDialog = null;
    }

    /**
     * 音频播放
     *
     * @return 返回音频对象
     */
    public static MediaPlayer getMediaPlayer() {
        // One player is created on first use and then returned to every caller.
        if (mp == null) {
            mp = new MediaPlayer();
        }
        return mp;
    }


    @Override
    public void goLogin() {
        // Opens login from the activity that ActivityStack reports as topmost.
        Utils2.logout(ActivityStack.getTop());
    }
}

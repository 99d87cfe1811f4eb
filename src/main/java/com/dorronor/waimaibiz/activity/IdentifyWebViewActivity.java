/*
 * Hosts a web page in a WebView and links it to native features: picking and uploading an image,
 * picking a location, paying with Alipay, scanning and navigation. onCreate binds views, sets a
 * token cookie and a Referer header, and loads the "url" extra. Same-host links reload with that
 * header, while tel:, weixin pay and other-host links go to outside apps. Page calls on the
 * "JHAPP" object become messages for mainHandler on the UI thread. Image and location results
 * return through onActivityResult and reach the page as evaluated JavaScript. Payments block on
 * the "toPay" HandlerThread, and their results are posted back to the main handler.
 */
package com.dorronor.waimaibiz.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.biz.httputils.mode.Data;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.payment.PayContract;
import com.dorronor.waimaibiz.payment.impl.PayPresenterImpl;
import com.dorronor.waimaibiz.util.CustomWebChromeClient;
import com.dorronor.waimaibiz.util.PermissionUtils;
import com.dorronor.waimaibiz.util.PictureSelectorKt;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.viewmodel.ProductEditViewModel;
import com.dorronor.waimaibiz.widget.ProgressWebView;
import com.mirara.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own file-chooser callback for CustomWebChromeClient and as the pay presenter's view,
 * so chooser, page-title and pay events arrive in the methods below.
 */
public class IdentifyWebViewActivity extends BaseActivity implements CustomWebChromeClient.FileChooserCallback, PayContract.PayView {

    public static final String TAG = IdentifyWebViewActivity.class.getSimpleName();
    private final static int REQUEST_PERMISSION = 101;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    private Intent pendingIntent;
    /**
     * Holds the cookie string last read for a navigated URL, or the token cookie built in
     * initWebView.
     */
    private String cookie;
    /**
     * Pending chooser answers: uploadCallback is set by onFileChosen for single-Uri callers,
     * filePathCallback by onShowChooser for Uri-array callers; each is answered and nulled once a
     * picture is delivered or the pick is cancelled.
     */
    private ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Value 1; onActivityResult handles it together with request code 0.
     */
    private final static int REQUEST_CAMERA = 0x01;
    /**
     * Sent with every loadUrl made by this activity, so each same-host page request carries the
     * Referer.
     */
    private Map<String, String> extraHeaders;
    /**
     * currentUrl drives the order-page check in goBackOrExit; type "splash" makes closing open
     * NewLoginActivity instead of just finishing.
     */
    private String currentUrl, initialUrl, type;
    private ProductEditViewModel viewModel;

    //弹出框取消监听事件
    private class CancelListener implements
            DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface arg0) {
            // Dismissing the picker dialog without choosing answers any pending chooser with null,
            // so the page is not left waiting.
            clearFileCallbacks();
        }
    }

    /**
     * Handles both the back key and the title back button: close on the order page, step back in
     * WebView history if possible, otherwise close, first opening the login screen when started
     * with type "splash".
     */
    private void goBackOrExit() {

        // This check runs before the history check, so on a URL containing "qiang/order/index"
        // back always closes the screen even if there is history.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("qiang/order/index")) {
            finish();
            return;
        }
        if (webView.canGoBack()) {
            // The copy is taken before goBack, so getCurrentIndex still points at the page being
            // left; with 3 entries and index 2, currentUrl becomes entry 1's URL.
            WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
            webView.goBack();
            if (mWebBackForwardList.getSize() > 1) {
                WebHistoryItem mWebHistoryItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
                currentUrl = mWebHistoryItem.getUrl();
            }
        } else {
            if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                startActivity(new Intent(this, NewLoginActivity.class));
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, since it uses leftIv, webView and titleName; it reads the
     * "url" and "type" extras that the rest of the class depends on.
     */
    private void initWebView() {
        initialUrl = getIntent().getStringExtra("url");
        currentUrl = initialUrl;
        type = getIntent().getStringExtra("type");
        leftIv.setImageResource(R.mipmap.icon_close);
        jsBridge = new JsBridge();
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", String.format("https://%s", "www.merchant-portal.example"));
        // The app marker is appended straight after the stock user agent, so pages can tell they
        // run inside this app.
        webSettings.setUserAgentString(ua + "com.dorronor.android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        requestStoragePermissions();
        // Page scripts reach the JsBridge methods as window.JHAPP.<method>.
        webView.addJavascriptInterface(jsBridge, "JHAPP");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title bar follows the loaded page's own title.
                titleName.setText(view.getTitle());
                ((ProgressWebView) view).setProgressVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ((ProgressWebView) view).setProgressVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Recorded before any branch, so tel: and external links also update the URL that
                // goBackOrExit checks.
                currentUrl = url;
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
                // Matches "tel:" anywhere in the URL and opens the dialer without loading it.
                if (url.contains("tel:")) {
                    Intent intenttel = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    startActivity(intenttel);
                    return true;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookie = cookieManager.getCookie(url);
                // When the cookie starts with KT-GUID and device info is present, the cookie
                // string is replaced with the token cookie.
                if (!TextUtils.isEmpty(cookie) && cookie.startsWith("KT-GUID")) {
                    if (!Utils2.isEmpty(MyApplication.deviceInfo)) {
                        cookie = "KT-BIZ_TOKEN=" + Api.TOKEN;
                    }
                }

                if (url.startsWith("weixin://wap/pay?") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(initialUrl).getHost())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (extraHeaders.containsKey("Referer")) {
                    extraHeaders.put("Referer", String.format("https://%s", "www.merchant-portal.example"));
                }
                // Same-host links are reloaded by hand with extraHeaders, and true is returned so
                // the WebView does not also load them without the header.
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // The token cookie is synced for initialUrl before the first loadUrl, so the first request
        // already carries it.
        cookie = "KT-BIZ_TOKEN=" + Api.TOKEN;
        Utils2.syncCookies(this, initialUrl, cookie);
        webView.loadUrl(initialUrl, extraHeaders);
    }

    /**
     * Runs on payThread via startPay because PayTask.pay blocks until the payment UI finishes; the
     * parsed result is handed to the presenter on the main thread.
     */
    private void payWithAlipay(String payInfo) {
        PayTask task = new PayTask(this);
        String result = task.pay(payInfo, true);
        PayPresenterImpl.PayResult pay = new PayPresenterImpl.PayResult(result);
        mainHandler.post(() -> postPayResult(pay));
        Log.e(TAG, result);
    }

    private void postPayResult(PayPresenterImpl.PayResult pay) {
        payPresenter.handleResult(pay);
    }

    /**
     * Called by the view-model observer after an upload; with jsCallback "setImg" and photo
     * "a.jpg" it evaluates javascript:setImg("a.jpg"). Nothing is sent if the page never
     * registered a callback.
     */
    private void onUploadResult(Data data) {
        Log.e(TAG, "onCreate: " + data);
        if (TextUtils.isEmpty(jsCallback)) {
            return;
        }
        String js = String.format("javascript:%s(\"%s\")", jsCallback, data.photo);
        webView.evaluateJavascript(js, null);
    }

    /**
     * WebView calls these methods on its own background thread, so most of them only post a
     * message to mainHandler and leave the UI work to the main thread.
     */
    private class JsBridge {
        @JavascriptInterface
        public void app_return_link(String link) {
            Log.e("+++++++++++", "return_link222=" + link);
            Message mainMsg = new Message();
            mainMsg.what = MSG_RETURN_LINK;
            mainMsg.obj = link;
            IdentifyWebViewActivity.this.mainHandler.sendMessage(mainMsg);
        }

        @JavascriptInterface
        public void onPayment(String payInfo) {
            Message msg = Message.obtain();
            msg.what = MSG_PAYMENT;
            msg.obj = payInfo;
            mainHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void onUploadImg(String callback) {
            Log.e(TAG, "onUploadImg: " + callback);
            Message msg = Message.obtain();
            msg.obj = callback;
            msg.what = MSG_UPLOAD_IMG;
            mainHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void getLocation() {
            Message message = new Message();
            message.what = MSG_GET_LOCATION;
            IdentifyWebViewActivity.this.mainHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void go_scan() {
            // Starts ScanOrderActivity straight from the bridge thread without going through
            // mainHandler.
            startActivity(new Intent(IdentifyWebViewActivity.this, ScanOrderActivity.class));
        }

        @JavascriptInterface
        public void go_back_all() {
            //回到主界面，并清除其上的所有activity
            Intent intent = new Intent(IdentifyWebViewActivity.this, MainActivity.class);
            // CLEAR_TOP removes the activities above an existing MainActivity, so the user lands
            // back on it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * The what codes 0, 17, 18 and 291 are distinct, so the switch in mainHandler can tell each
     * bridge call apart.
     */
    private final int MSG_GET_LOCATION = 17;
    private final int MSG_UPLOAD_IMG = 18;

    private JsBridge jsBridge;
    private static final int MSG_RETURN_LINK = 0;
    private static final int MSG_PAYMENT = 291;
    /**
     * Created while the activity is built, so it runs messages on that thread's looper, the main
     * thread.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RETURN_LINK:
                    // A returned link is only logged here; the page is not navigated.
                    Log.e("1111111111", "mHandler0000");
                    break;
                case MSG_PAYMENT:
                    String data = (String) msg.obj;
                    // The payment payload from the page is parsed as WebPaymentJson and handed to
                    // the presenter, which calls startPay back on this activity.
                    WebPaymentJson webPaymentJson = new Gson().fromJson(data, WebPaymentJson.class);
                    payPresenter.pay(webPaymentJson, IdentifyWebViewActivity.this);
                    break;
                case MSG_UPLOAD_IMG:
                    String json = (String) msg.obj;
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The payload must be JSON with a "callback" key; a missing key or bad
                        // JSON throws, is caught, and no picker is shown.
                        jsCallback = jsonObject.getString("callback");
                        if (!TextUtils.isEmpty(jsCallback)) {
                            showImagePicker();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_GET_LOCATION:
                    Intent intent = new Intent();
                    intent.setClass(IdentifyWebViewActivity.this, SearchMapActivity.class);
                    // The picked place comes back in onActivityResult under REQUEST_LOCATION
                    // (200).
                    IdentifyWebViewActivity.this.startActivityForResult(intent, REQUEST_LOCATION);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and stops the pay thread's looper.
        payPresenter.release();
        payThread.quit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and routed through goBackOrExit instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks once at startup for storage and camera access; below API 23 nothing is asked.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            PermissionUtils.requestPermissions(this, REQUEST_PERMISSION, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                handlePermissionResult(permissions, grantResults);
                // The picker returns early when it asks for permission, so any chooser still
                // pending is answered with null once the answer arrives.
                clearFileCallbacks();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Collects denied permissions and builds a toast label from them. With WRITE_EXTERNAL_STORAGE
     * denied, permissionStr becomes ",文件", and substring(1) drops the leading comma. Other denials
     * add nothing to the label.
     */
    public void handlePermissionResult(String[] permissions, int[] grantResults) {
        List<String> ps = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtils.isMarshmallowOrLater()) {
                    ps.add(permissions[i]);
                }
            }
        }
        if (ps.size() > 0) {
            StringBuilder permissionStr = new StringBuilder();
            for (int i = 0; i < ps.size(); i++) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(ps.get(i))) {
                    permissionStr.append(",文件");
                }
            }
            if (permissionStr.length() > 0) {
                Toast.makeText(this, "请允许使用\"" + permissionStr.substring(1).toString() + "\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //上传图片时弹出选择框，提示用户选取图片或者拍照
    public void showImagePicker() {
        // Offers album (index 0) or camera (any other index). Each path checks runtime permissions
        // first, and on a failure or exception answers the pending chooser with null.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new CancelListener());
        builder.setTitle("请选择操作");
        String[] options = {"相册", "拍照"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    if (PermissionUtils.isMarshmallowOrLater()) {
                        // A missing read permission re-requests permissions and gives up this
                        // pick, so the user has to choose again after granting.
                        if (!PermissionUtils.hasPermission(IdentifyWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            clearFileCallbacks();
                            requestStoragePermissions();
                            return;
                        }
                    }

                    try {
                        PictureSelectorKt.selectPhoto(IdentifyWebViewActivity.this, 1, 1, 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        clearFileCallbacks();
                    }
                } else {
                    if (PermissionUtils.isMarshmallowOrLater()) {
                        if (!PermissionUtils.hasPermission(IdentifyWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            clearFileCallbacks();
                            requestStoragePermissions();
                            return;
                        }

                        // The camera needs both write storage and camera permission; they are
                        // checked in that order, and the first one missing ends the pick.
                        if (!PermissionUtils.hasPermission(IdentifyWebViewActivity.this, Manifest.permission.CAMERA)) {
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                            clearFileCallbacks();
                            requestStoragePermissions();
                            return;
                        }
                    }
                    try {
                        PictureSelectorKt.openCamera(IdentifyWebViewActivity.this, 1, 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        clearFileCallbacks();
                    }
                }
            }
        });
        builder.show();
    }

    //取消文件选择时，向文件回调传回null并将其重置
    private void clearFileCallbacks() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    @Override
    public boolean onShowChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
        filePathCallback = callback;
        showImagePicker();
        return true;
    }

    @Override
    public void startPay(String payInfo) {
        // Hands the payment to the background looper so PayTask.pay does not block the UI thread.
        payHandler.post(() -> payWithAlipay(payInfo));
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageTitle(WebView webView, String title) {
        // The close icon is shown once the page reports a title.
        leftIv.setVisibility(View.VISIBLE);
        titleName.setText(title);
    }

    @Override
    public void onFileChosen(ValueCallback<Uri> callback, String acceptType) {
        uploadCallback = callback;
        showImagePicker();
    }

    @Override
    public void openReturnUrl(String newUrl) {
        // An empty or null URL is ignored; any other URL loads with the same extra headers as
        // normal navigation.
        if (TextUtils.isEmpty(newUrl))
            return;
        webView.loadUrl(newUrl, extraHeaders);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any cancelled or failed result answers both chooser kinds with null and forgets the
        // page's upload callback.
        if (resultCode != RESULT_OK) {
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            jsCallback = null;
            return;
        }
        switch (requestCode) {
            // Codes 0 and REQUEST_CAMERA share one path: the first selected path is given to the
            // waiting chooser as a file Uri and also uploaded through the view model.
            case 0:
            case REQUEST_CAMERA:
                try {
                    List<String> paths = PictureSelectorKt.obtainSelectedPaths(intent, resultCode);
                    if (paths == null || paths.isEmpty())
                        return;
                    String path = paths.get(0);
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(Uri.fromFile(new File(path)));
                        uploadCallback = null;
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                        filePathCallback = null;
                    }
                    // The upload result comes back through the LiveData observed in onCreate,
                    // which calls onUploadResult.
                    viewModel.uploadProductImage(this, path);
                } catch (Exception e) {
                    e.printStackTrace();
                    clearFileCallbacks();
                }
                break;
            case REQUEST_LOCATION:
                Bundle bunde = intent.getExtras();
                if (bunde != null) {
                    // The address is Title followed directly by Snippet; the coordinates go
                    // through Utils2.gcj02ToBd09 before being sent to the page.
                    String address = bunde.getString("Title") + bunde.getString("Snippet");
                    double shoplat = Utils2.gcj02ToBd09(bunde.getDouble("lat"), bunde.getDouble("lng")).latitude;
                    double shoplng = Utils2.gcj02ToBd09(bunde.getDouble("lat"), bunde.getDouble("lng")).longitude;
                    Log.e("REQUEST_ADDR", "onActivityResult: " + address);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplat: " + shoplat);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplng: " + shoplng);
                    // Backslashes are escaped first so the ones added for quotes and line breaks
                    // are not doubled; an address like O'Hare becomes O\'Hare inside the
                    // single-quoted JS argument.
                    final String locationInfo = ("lng:" + shoplng + ",lat:" + shoplat + ",addr:" + address)
                            .replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
                    // The two SDK checks exclude each other, so setLocation runs exactly once:
                    // through loadUrl below API 19, through evaluateJavascript from API 19.
                    if (Build.VERSION.SDK_INT < 19) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:setLocation('" + locationInfo + "')");
                            }
                        });
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("setLocation('" + locationInfo + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                }
                break;
        }
    }

    private PayContract.PayPresenter payPresenter;
    private static final int REQUEST_LOCATION = 200;
    /**
     * Name of the page's JS function set from the upload-image bridge call and used by
     * onUploadResult; a non-OK activity result resets it to null.
     */
    private String jsCallback;
    /**
     * Created and started in onCreate and quit in onDestroy; payHandler posts onto its looper.
     */
    private HandlerThread payThread;
    private Handler payHandler;

    @OnClick({R.id.title_back, R.id.left_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                goBackOrExit();
                break;
            case R.id.left_iv:
                // Unlike the back button, the close icon skips WebView history and leaves at once.
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    startActivity(new Intent(this, NewLoginActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Views are bound before initWebView uses them. The pay thread and presenter are created after
     * the first page load starts. The upload observer is tied to this activity's lifecycle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_webview);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(ProductEditViewModel.class);
        initWebView();
        payPresenter = new PayPresenterImpl(this, this);
        payThread = new HandlerThread("toPay");
        payThread.start();
        payHandler = new Handler(payThread.getLooper());
        viewModel.getUploadResult().observe(this, data -> onUploadResult(data));
    }
}

/*
 * Scans a QR code with the camera, posts it to "biz/quan/get", and then opens either a web page
 * from the response's redirect_url or WaimaiResumeActivity with the returned Data. Manual entry
 * goes through VerificationCodeActivity, whose Data result comes back in onActivityResult and
 * leads to the same resume screen. The camera runs only between onStart and onStop, and each
 * onStart restarts decoding. Every successful path finishes this activity.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanOrderActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.zxingview)
    ZXingView zxingview;

    /**
     * onActivityResult compares against the literal 18 rather than this constant, so the two
     * values must stay equal.
     */
    private static final int requestCode = 18;


    private void initView() {
        titleName.setText("扫一扫");
        // Registering as delegate routes decoded text to onScanQRCodeSuccess.
        zxingview.setDelegate(this);
    }

    @OnClick({R.id.title_back, R.id.tv_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_input:
                Intent intent = new Intent(ScanOrderActivity.this, VerificationCodeActivity.class);
                // The entered code returns through onActivityResult, not through submitCode.
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    /**
     * 震动
     */
    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms a successful scan to the user.
        vibrator.vibrate(200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_ticket);
        // Binding must come before initView, because initView uses titleName and zxingview.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner's resources together with the activity.
        zxingview.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera start, then startSpot to begin decoding, then showScanRect to draw the frame.
        // Because this runs on every onStart, coming back from VerificationCodeActivity resumes
        // scanning.
        zxingview.startCamera();
        zxingview.startSpot();
        zxingview.showScanRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the camera here pairs with startCamera in onStart.
        zxingview.stopCamera();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Nothing here calls startSpot again; only the request's failure path or the next onStart
        // does.
        vibrate2();
        submitCode("biz/quan/get", result);

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * Posts {"code": code} while a progress dialog is shown. Failure dismisses the dialog and, on a
     * started screen (onStart restarts it otherwise), restarts scanning for another try. Success
     * always finishes this activity.
     */
    public void submitCode(String url, String code) {
        // The request body holds only the code, e.g. a scan of ABC123 posts {"code":"ABC123"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String post = jsonObject.toString();
        ProgressHelper.showProgress(ScanOrderActivity.this);
        HttpRequestUtil.httpRequest(url, post, new HttpRequestCallback() {
            @Override
            public void onFailure(int httpStatus, String errorMsg) {
                ProgressHelper.dismissProgress();
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) zxingview.startSpot();
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                Data result = response.data;
                // A non-empty redirect_url takes precedence; the Data is shown directly only when
                // it is null or empty.
                if (!TextUtils.isEmpty(result.redirect_url)) {
                    Intent intent = new Intent(ScanOrderActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", result.redirect_url);
                    // CLEAR_TOP removes any activities above an existing IdentifyWebViewActivity
                    // in the task instead of stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
                    Bundle bundel = new Bundle();
                    // WaimaiResumeActivity receives the Data as a Serializable under "data", the
                    // same key the manual-entry path uses.
                    bundel.putSerializable("data", result);
                    intent.putExtras(bundel);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the manual-entry request is handled; a cancel leaves the scanner
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 18) {
            Data result = (Data) data.getSerializableExtra("result");
            // A result without a "result" extra returns early and leaves this screen as it is.
            if (result == null) return;
            Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
            Bundle bundel = new Bundle();
            bundel.putSerializable("data", result);
            intent.putExtras(bundel);
            startActivity(intent);
            finish();
        }
    }
}

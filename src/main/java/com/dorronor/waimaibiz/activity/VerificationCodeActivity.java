/*
 * Screen where the user enters a 15-character coupon code and submits it. The confirm button
 * checks the length, then posts the code as JSON to "biz/quan/get" while a progress dialog shows.
 * A response whose error field is "0" returns its Data to the caller under RESULT_KEY with
 * RESULT_OK and closes the screen. Any other response toasts its message and keeps the screen
 * open. Back and the right-hand text both close the screen with no result.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.widget.VerifyCodeView;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 券码核销页
 */
public class VerificationCodeActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.vc_code)
    VerifyCodeView vcCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Extra key under which the fetched Data is handed back to the launching activity in the
     * result Intent.
     */
    public static final String RESULT_KEY = "result";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // Must run after setContentView so the annotated views can be found in the inflated
        // layout; initViews depends on those fields already being set.
        ButterKnife.bind(this);
        initViews();
    }

    protected void initViews() {
        tvTitle.setText(R.string.券码核销);
        tvRightText.setTextColor(ContextCompat.getColor(this, R.color.color_00C1DE));
        tvRightText.setText(R.string.扫码);
    }

    @OnClick({R.id.ib_back, R.id.tv_right_text, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
            case R.id.tv_right_text:
                finish();
                break;
            case R.id.bt_confirm:
                String result = vcCode.getResult();
                // Exactly 15 characters are required. An empty, shorter or longer entry shows a
                // toast and sends no request; for example, a 14-character code is refused here.
                if (TextUtils.isEmpty(result) ||result.length()!=15) {
                    Toast.makeText(this, R.string.请填写完整, Toast.LENGTH_SHORT).show();
                    return;
                }
                submitCode(result);
                break;
        }
    }

    private void submitCode(String result) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest("biz/quan/get", body.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int rspCode, String rspMsg) {
                // A failure only hides the progress dialog; no message is shown and the screen
                // stays open for another try.
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse rspInfo) {
                ProgressHelper.dismissProgress();
                // Only the string "0" counts as success; the response's data object becomes the
                // result extra before finish returns control to the caller.
                if ("0".equals(rspInfo.error)) {
                    Data data = rspInfo.data;
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_KEY, data);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Toast.makeText(VerificationCodeActivity.this, rspInfo.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}

/*
 * Resets a forgotten password in two stages: first an SMS code is requested for the entered phone
 * number, then phone, code and new password go to the account endpoint. requestSmsCode validates
 * the number, starts the resend countdown and calls sendSms. When the server answers with sms_code
 * "1", a message to handler opens an image-code dialog; submitting it stores imgCode and calls
 * sendSms again with that code attached. bt_confirm checks that all three fields are filled before
 * calling resetPassword, which closes the screen on success.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.util.ImageCodeDialog;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.util.VerifyCodeTimer;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.et_login_user_pwd)
    EditText etLoginUserPwd;
    private VerifyCodeTimer smsTimer;
    /**
     * Once an image code is entered it stays set, and it is sent with every later SMS request from
     * this screen.
     */
    private String imgCode;

    private void initView() {
        titleName.setText(R.string.忘记密码);
        smsTimer = new VerifyCodeTimer(60000, 1000, btObtainCode, this);
    }

    /**
     * Created with no looper argument while the activity is being constructed, so messages sent
     * from the SMS callback are handled on the main thread; only what == 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImgCodeDialog();
            }
        }
    };

    private void requestSmsCode() {
        String mobile = etUserPhone.getText().toString().trim();
        // An empty number and a number rejected by Utils2.isPhoneNumber each show a toast and
        // return before the countdown starts.
        if (mobile.equals("")) {
            ToastUtils2.showToastText(this, getString(R.string.手机号为空));
            return;
        }
        if (!Utils2.isPhoneNumber(mobile)) {
            ToastUtils2.showToastText(this, getString(R.string.手机号长度为11位));
            return;
        }
        // The countdown starts before the request is sent, so it runs even if the request fails.
        smsTimer.start();
        sendSms("magic/sendsms", mobile);
    }

    private void showImgCodeDialog() {
        ImageCodeDialog imageCodeDialog = new ImageCodeDialog(this, new ImageCodeDialog.OnCodeSubmitListener() {
            @Override
            public void onSubmit(String msg) {
                imgCode = msg;
                String mobile = etUserPhone.getText().toString().trim();
                // The number is checked again because the field may have changed since the first
                // request; this path does not restart the countdown.
                if (Utils2.isPhoneNumber(mobile)) sendSms("magic/sendsms", mobile);
                else ToastUtils2.showToastText(ForgetPasswordActivity.this, getString(R.string.手机号长度为11位));
            }
        });
        imageCodeDialog.show(findViewById(com.renbevan.mapwrapper.R.id.layout));
    }

    /**
     * Failure only hides the progress dialog; success shows a toast and finishes the activity.
     */
    public void resetPassword(String url, String mobile, String smsCode, String passwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("sms_code", smsCode);
            jsonObject.put("new_passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {
            @Override
            public void onFailure(int errCode, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(ForgetPasswordActivity.this, getString(R.string.找回密码成功));
                finish();
            }
        });
    }

    /**
     * Unlike the other requests, this one shows no progress dialog. error "0" with data.sms_code
     * "1" asks for an image code; error "0" with any other sms_code shows a wait toast; any other
     * error shows the server's message.
     */
    public void sendSms(String url, String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            if (!TextUtils.isEmpty(imgCode)) {
                jsonObject.put("img_code", imgCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {
            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtils2.showToastText(ForgetPasswordActivity.this, "网络异常！");
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    if (bizResponse.data.sms_code.equals("1")) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils2.showToastText(ForgetPasswordActivity.this, getString(R.string.请稍等));
                    }
                } else {
                    ToastUtils2.showToastText(ForgetPasswordActivity.this, bizResponse.message);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The null check is needed because smsTimer is assigned only in initView.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_back, R.id.bt_confirm, R.id.bt_obtain_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                String phone = etUserPhone.getText().toString().trim();
                String verifyCode = etVerifyCode.getText().toString().trim();
                String loginUserPwd = etLoginUserPwd.getText().toString().trim();
                // The fields are trimmed, so input that is only whitespace counts as empty;
                // returning here skips the request entirely.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(loginUserPwd)) {
                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                    return;
                }
                resetPassword("biz/account/forgot", phone, verifyCode, loginUserPwd);
                break;
            case R.id.bt_obtain_code:
                requestSmsCode();
                break;
        }
    }
}

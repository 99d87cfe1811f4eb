/*
 * Merchant registration screen where the user enters a mobile number, an SMS code and a password,
 * ticks an agreement, and submits. requestVerifyCode checks the phone number and calls
 * sendSmsRequest. When the server answers with sms_code "1", a message is posted to handler to
 * open an image-code dialog; the code typed there is kept in imageCode and the SMS request is
 * repeated with it. Otherwise the 60-second countdown starts. Submission goes through only while
 * agreed is true; on error "0" the returned token is stored and the identify web page opens. The
 * countdown is cancelled in onDestroy.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.util.ImageCodeDialog;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.util.VerifyCodeTimer;
import com.dorronor.waimaibiz.model.Api;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.bt_commit)
    Button btCommit;
    private VerifyCodeTimer countDownTimer;//验证码计时器
    /**
     * Toggled by taps on ll_register. Because it starts false, bt_commit does nothing until the
     * box has been ticked once.
     */
    private boolean agreed = false;
    /**
     * Stays null until the image-code dialog is first submitted. After that, every later SMS
     * request from this screen includes it as img_code.
     */
    private String imageCode;

    /**
     * Created during activity construction, so showImageCodeDialog runs on the thread that built
     * the activity, whatever thread delivers the HTTP callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; any other message is ignored.
            if (msg.what == 1) {
                showImageCodeDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is null if initView never ran. Cancelling stops further ticks aimed at
        // btObtainCode once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        titleName.setText(R.string.外卖商家入驻);
        // The timer lasts 60000 ms with a 1000 ms interval, which gives 60 ticks. It receives the
        // obtain-code button it works with.
        countDownTimer = new VerifyCodeTimer(60000L, 1000L, btObtainCode, this);
    }

    /**
     * One handler serves all five clickable ids wired by the view binder, branching on
     * view.getId().
     */
    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_commit, R.id.tv_protocol, R.id.ll_register})
    public void onClick(View view) {
        Intent intent;
        String phone, code, psw;
        switch (view.getId()) {
            case R.id.title_back://返回键
                finish();
                break;
            case R.id.bt_obtain_code://获取验证码
                requestVerifyCode();
                break;
            case R.id.bt_commit://提交注册
                // While agreed is false, a tap on commit is silently ignored, with no toast.
                if (agreed) {
                    phone = etMobile.getText().toString().trim();
                    code = etVerifyCode.getText().toString().trim();
                    psw = etPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils2.showToastText(this, getString(R.string.手机号为空));
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils2.showToastText(this, getString(R.string.验证码为空));
                        return;
                    }
                    // The password is trimmed before its length is checked. For example, " 12345 "
                    // becomes "12345", length 5, and is rejected; "123456" passes.
                    if (TextUtils.isEmpty(psw) || psw.length() < 6) {
                        ToastUtils2.showToastText(this, getString(R.string.密码不小于6位));
                        return;
                    }
                    // The SMS code is only checked for being non-empty; the server decides whether
                    // it is correct.
                    submitRegister("biz/account/setmobile", phone, psw, code);
                }
                break;
            case R.id.tv_protocol://注册协议
                intent = new Intent();
                intent.setClass(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/protocol");
                startActivity(intent);
                break;
            case R.id.ll_register://点击后变色
                // Each tap flips agreed and swaps both the checkbox image and the commit button
                // background, so the two always match the flag.
                if (agreed) {
                    agreed = false;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_off_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_gray);
                } else {
                    agreed = true;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_on_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_blu);
                }
                break;
        }
    }

    /**
     * The dialog's code is kept in imageCode, then the SMS request is repeated for the current
     * phone field, trimmed and checked as on the first request.
     */
    private void showImageCodeDialog() {
        // The dialog is shown over a view found by the layout id of a different R class.
        new ImageCodeDialog(this, new ImageCodeDialog.OnCodeSubmitListener() {
            @Override
            public void onSubmit(String code) {
                imageCode = code;
                String phone = etMobile.getText().toString().trim();
                // The phone field is read and checked again, because it may have changed while the
                // dialog was open.
                if (Utils2.isPhoneNumber(phone)) sendSmsRequest("magic/sendsms", phone);
                else ToastUtils2.showToastText(RegisterActivity.this, getString(R.string.手机号长度为11位));
            }
        }).show(findViewById(com.renbevan.mapwrapper.R.id.layout));
    }

    //提交注册
    public void submitRegister(String url, String phone, String psw, String code) {
        JSONObject o1 = new JSONObject();
        try {
            o1.put("mobile", phone);
            o1.put("passwd", psw);
            o1.put("sms", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = o1.toString();
        // The progress indicator is shown before the request and dismissed in both onSuccess and
        // onFailure.
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(RegisterActivity.this, getString(R.string.注册成功));
                // Only error "0" leads on to reading response.data.token; any other value shows
                // the server's message and the form stays open.
                if (response.error.equals("0")) {
                    Api.TOKEN = response.data.token;
                    // The token is written both to Api.TOKEN and to the App instance, so both hold
                    // the same value.
                    App.getInstance().setTOKEN(Api.TOKEN);
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", Api.IDENTIFY);
                    startActivity(intent);
                    // Finishing after starting the identify page keeps Back from returning to the
                    // filled-in form.
                    finish();
                } else {
                    ToastUtils2.showToastText(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void goLogin() {
                Utils2.logout(RegisterActivity.this);
            }
        });
    }

    //获取验证码
    public void sendSmsRequest(String url, String phone) {
        JSONObject o1 = new JSONObject();
        try {
            o1.put("mobile", phone);
            // img_code is added only once an image code has been entered, so the first request
            // carries the mobile number alone.
            if (imageCode != null) {
                o1.put("img_code", imageCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, o1.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    // sms_code "1" sends the flow to the image-code dialog through handler,
                    // without starting the countdown.
                    if (response.data.sms_code.equals("1")) {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        // The countdown starts only when the server accepted the SMS request
                        // without asking for an image code.
                        countDownTimer.start();
                        ToastUtils2.showToastText(RegisterActivity.this, getString(R.string.请稍等));
                    }
                } else {
                    ToastUtils2.showToastText(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network failure only shows a fixed toast; the user has to tap again to retry.
                ToastUtils2.showToastText(RegisterActivity.this, "网络异常！");
            }

            @Override
            public void goLogin() {
                Utils2.logout(RegisterActivity.this);
            }
        });
    }

    //点击获取验证码
    public void requestVerifyCode() {
        // The empty check runs first, so an empty field gets its own message before the format
        // check in Utils2.isPhoneNumber.
        String phone = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToastText(this, getString(R.string.手机号为空));
            return;
        }
        if (!Utils2.isPhoneNumber(phone)) {
            ToastUtils2.showToastText(this, getString(R.string.手机号长度为11位));
            return;
        }
        sendSmsRequest("magic/sendsms", phone);

    }
}

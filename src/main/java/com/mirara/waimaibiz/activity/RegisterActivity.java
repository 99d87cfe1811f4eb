/*
 * Merchant registration screen: the user enters a mobile number, requests an SMS code, types the
 * code and a password, ticks the agreement and submits. onClick dispatches every tap.
 * bt_obtain_code goes through sendVerifyCode to sendSMS, whose reply either starts the countdown
 * or posts a message to mHandel. That message opens an image-code popup, whose entry is stored in
 * ImageCodes and sent with the next SMS request. bt_commit validates the fields and calls request,
 * which on success saves the returned token, opens the identification web page and closes this
 * screen.
 */
package com.mirara.waimaibiz.activity;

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
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.model.Api;
import com.mirara.waimaibiz.utils.ImageCodeUtils;
import com.mirara.waimaibiz.utils.ProgressDialogUtil;
import com.mirara.waimaibiz.utils.TimeCount;
import com.mirara.waimaibiz.utils.ToastUtil;
import com.mirara.waimaibiz.utils.Utils;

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
    // 记录注册协议是否点击
    private boolean isChecked = false;
    /**
     * Countdown tied to btObtainCode; it is built in initData, started only after an SMS request
     * that needs no image code, and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Image code typed into the popup; it is null until the popup is first submitted and is never
     * cleared afterwards, so every later SMS request includes it.
     */
    private String ImageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views must be bound before initData, which writes to titleName and hands btObtainCode to
        // the countdown.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.外卖商家入驻);

        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_commit, R.id.tv_protocol, R.id.ll_register})
    public void onClick(View view) {
        // Only the tv_protocol branch puts anything into this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_commit:
                // While the agreement is unchecked the tap does nothing and shows no message;
                // ll_register is what toggles the flag.
                if (isChecked) {
                    String mobile = etMobile.getText().toString().trim();
                    String verifyCode = etVerifyCode.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();

                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, getString(R.string.手机号为空));
                        return;
                    }

                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtil.show(this, getString(R.string.验证码为空));
                        return;
                    }

                    // Passwords shorter than six characters after trimming are refused: "abc12"
                    // (length 5) stops here, while "abc123" passes.
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        ToastUtil.show(this, getString(R.string.密码不小于6位));
                        return;
                    }

                    request("biz/account/setmobile", mobile, password, verifyCode);
                }
                break;
            case R.id.tv_protocol:
                intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/protocol");
                startActivity(intent);
                break;
            // Toggles the agreement state and restyles both the checkbox image and the commit
            // button, so the button's background shows whether submitting will do anything.
            case R.id.ll_register:
                if (isChecked) {
                    isChecked = false;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_off_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_gray);
                } else {
                    isChecked = true;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_on_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_blu);
                }
                break;
        }
    }

    public void sendVerifyCode() {

        String mobile = etMobile.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号为空));
            return;
        }

        // An empty field gets one message; a non-empty number that fails Utils.isMobileNumber gets
        // the length message instead.
        if (!Utils.isMobileNumber(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
            return;
        }
        sendSMS("magic/sendsms", mobile);
    }

    /**
     * Opens the image-code popup when sendSMS posts what == 1; other message codes are ignored.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showImagePupwindows();
                    break;
            }
        }
    };

    public void sendSMS(String path, String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            // img_code is sent only once an image code has been entered in the popup.
            if (ImageCodes != null) {
                jsonObject.put("img_code", ImageCodes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        HttpRequestUtil.httpRequest(path, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    // An sms_code of "1" means the server wants an image code first: the popup is
                    // shown through mHandel and no countdown starts. Any other value starts the
                    // countdown.
                    if (response.data.sms_code.equals("1")) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        mHandel.sendMessage(msg);
                    } else {
                        time.start();
                        ToastUtil.show(RegisterActivity.this, getString(R.string.请稍等));
                    }

                } else {
                    ToastUtil.show(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(RegisterActivity.this, "网络异常！");
            }

            @Override
            public void goLogin() {
                Utils.goLogin(RegisterActivity.this);
            }
        });
    }

    /**
     * 注册网络请求
     */
    public void request(String path, String mobile, String password, String code) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("passwd", password);
            jsonObject.put("sms", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        // The progress dialog opened here is dismissed at the start of both onSuccess and
        // onFailure, so it closes whatever the outcome.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(path, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();

                if (response.error.equals("0")) {
                    ToastUtil.show(RegisterActivity.this, getString(R.string.注册成功));
                    // The token is stored both in Api.TOKEN and on the App instance before the
                    // next screen opens.
                    Api.TOKEN = response.data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);

                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", Api.IDENTIFY);
                    startActivity(intent);
                    // Finishing removes registration from the back stack once the account exists.
                    finish();
                } else {
                    ToastUtil.show(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(RegisterActivity.this, "网络异常！");
            }

            @Override
            public void goLogin() {
                Utils.goLogin(RegisterActivity.this);
            }
        });
    }

    private void showImagePupwindows() {

        // The listener runs when the user submits the popup. It stores the code, then re-reads and
        // re-checks the mobile field before calling sendSMS again, so the new request carries
        // img_code.
        new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String imageCode) {
                ImageCodes = imageCode;

                String mobile = etMobile.getText().toString().trim();
                if (Utils.isMobileNumber(mobile)) sendSMS("magic/sendsms", mobile);
                else ToastUtil.show(RegisterActivity.this, getString(R.string.手机号长度为11位));
            }
        }).ShowImageCodePoouWindow(findViewById(R.id.layout));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps it from running on after the screen is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}

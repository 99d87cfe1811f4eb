/*
 * Resets an account password by phone: the user requests an SMS code, enters it with a new
 * password, and confirm posts all three to the server. sendVerifyCode checks the phone, starts the
 * TimeCount held in time and calls sendSMS. When the server answers sms_code "1", a message to
 * mHandel opens an image-code popup, and the code entered there is stored in ImageCodes and sent
 * with a repeat SMS request. A successful reset closes the screen, and onDestroy cancels time.
 */
package com.mirara.waimaibiz.activity;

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
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.utils.ImageCodeUtils;
import com.mirara.waimaibiz.utils.ProgressDialogUtil;
import com.mirara.waimaibiz.utils.TimeCount;
import com.mirara.waimaibiz.utils.ToastUtil;
import com.mirara.waimaibiz.utils.Utils;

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


    private TimeCount time;
    /**
     * Image code from the popup; once set, it is added as img_code to this and every later SMS
     * request.
     */
    private String ImageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.忘记密码);
        // The obtain-code button is handed to the TimeCount, which is started only by
        // sendVerifyCode and cancelled in onDestroy.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @OnClick({R.id.title_back, R.id.bt_confirm, R.id.bt_obtain_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                String phone = etUserPhone.getText().toString().trim();
                String code = etVerifyCode.getText().toString().trim();
                String pwd = etLoginUserPwd.getText().toString().trim();
                // All three trimmed fields must be non-empty; the code and password are not
                // otherwise checked here.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd))
                    requestData("biz/account/forgot", phone, code, pwd);
                else ToastUtil.show(this, getString(R.string.请将信息补充完整));
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
        }
    }

    private void sendVerifyCode() {
        String phone = etUserPhone.getText().toString().trim();
        // An empty phone and one failing isMobileNumber each get their own toast. Only a number
        // passing both checks starts time and sends the SMS.
        if (phone.equals("")) ToastUtil.show(this, getString(R.string.手机号为空));
        else if (!Utils.isMobileNumber(phone))
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
        else {
            time.start();
            sendSMS("magic/sendsms", phone);
        }
    }


    public void requestData(String url, String phone, String code, String pwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("sms_code", code);
            jsonObject.put("new_passwd", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // error "0" means the reset succeeded and the screen closes. Any other value shows
                // the server's message and keeps the form.
                if (response.error.equals("0")) {
                    ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.找回密码成功));
                    finish();
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ForgetPasswordActivity.this, "网络异常！");
            }
        });
    }

    //发送验证码
    public void sendSMS(String url, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            // img_code is omitted until the user has entered an image code.
            if (!TextUtils.isEmpty(ImageCodes))
                jsonObject.put("img_code", ImageCodes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    // sms_code "1" leads to the image-code popup, opened through mHandel rather
                    // than here, and the popup's result triggers a second sendSMS. Other values
                    // only show a wait toast.
                    if (response.data.sms_code.equals("1")) {
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandel.sendMessage(message);
                    } else
                        ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.请稍等));
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(ForgetPasswordActivity.this, "网络异常！");
            }
        });
    }

    /**
     * Created with no Looper argument, so it is tied to the thread that builds the activity; what
     * 1 is the only message handled.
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


    //图形验证码弹框
    private void showImagePupwindows() {
        ImageCodeUtils imagePopupWindow = new ImageCodeUtils(this, new ImageCodeUtils.SandSmsCodeListener() {
            @Override
            public void SendSmsCode(String ImagePicture) {
                ImageCodes = ImagePicture;
                String phone = etUserPhone.getText().toString().trim();
                // The phone is read again because it may have been edited since the first request.
                // An invalid number gets a toast and no request.
                if (Utils.isMobileNumber(phone)) sendSMS("magic/sendsms", phone);
                else ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号长度为11位));
            }
        });
        // The popup is anchored to the view with id layout in this screen's content.
        imagePopupWindow.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops time from acting on the button after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}

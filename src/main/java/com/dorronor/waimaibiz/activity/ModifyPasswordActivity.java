/*
 * Lets a shop change its password with an SMS code. The phone number arrives as an intent extra
 * and is shown masked. The obtain-code button starts a 60-second countdown and asks the server to
 * send an SMS. If the reply carries sms_code "1", a handler message opens an image-code dialog,
 * and the entered code is added to a repeat send. Confirm posts the typed code and new password,
 * shows progress, and closes the screen on success.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.et_login_user_pwd)
    EditText etLoginUserPwd;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Set from the intent extra in initViews; the SMS requests and the confirm check read this
     * copy.
     */
    private String phone;
    @BindView(R.id.title_name)
    TextView titleName;
    private VerifyCodeTimer countDownTimer;

    /**
     * Filled only by the image-code dialog; once set, every later sendSms includes it as img_code.
     */
    private String imageCode;


    /**
     * Returns null for a null or empty phone, so callers must check the result before starting the
     * activity.
     */
    @Nullable
    public static Intent newIntent(Context context, String phone) {
        if (TextUtils.isEmpty(phone))
            return null;
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }


    private void initViews() {
        titleName.setText(R.string.修改密码);
        phone = getIntent().getStringExtra("phone");
        String p = null;
        // Masks characters 4 to 7: "12345678901" becomes "123****8901". A null number, or one of 7
        // characters or fewer, leaves p null for the format.
        if (phone != null && phone.length() > 7) {
            p = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        tvPhone.setText(getString(R.string.验证码将发送到手机format, p));
        // 60000 ms in 1000 ms ticks gives 60 ticks, and btObtainCode is passed to the timer.
        countDownTimer = new VerifyCodeTimer(60000L, 1000L, btObtainCode, this);
    }


    private void requestSmsCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToastText(this, getString(R.string.手机号为空));
            return;
        }
        // A number that fails Utils2.isPhoneNumber gets a toast, and neither the timer nor the
        // request starts.
        if (!Utils2.isPhoneNumber(phone)) {
            ToastUtils2.showToastText(this, getString(R.string.手机号长度为11位));
            return;
        }
        countDownTimer.start();
        sendSms("magic/sendsms", phone);
    }


    private void showImageCodeDialog() {
        ImageCodeDialog myDialog = new ImageCodeDialog(this,
                new ImageCodeDialog.OnCodeSubmitListener() {
                    @Override
                    public void onSubmit(String code) {
                        imageCode = code;
                        // Same endpoint as the first send; imageCode is now set, so the body
                        // carries img_code.
                        sendSms("magic/sendsms", phone);
                    }
                });
        View rootView = findViewById(com.renbevan.mapwrapper.R.id.layout);
        myDialog.show(rootView);
    }

    /**
     * sendSms's callback posts what=1 here, so the dialog opens from the handler's message loop;
     * other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showImageCodeDialog();
                    break;
            }
        }
    };


    /**
     * s is the endpoint path, and the body holds only sms_code and new_passwd. Progress is
     * dismissed on both outcomes, but only success shows a toast and finishes the activity.
     */
    public void updatePassword(String s, String phone, String sms, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sms_code", sms);
            jsonObject.put("new_passwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(s, param, new HttpRequestCallback() {
            @Override
            public void onFailure(int error, String message) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse m) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(ModifyPasswordActivity.this, getString(R.string.修改成功));
                finish();
            }
        });
    }

    /**
     * On success, error "0" with sms_code "1" opens the image-code dialog through the handler, and
     * any other sms_code shows a toast. A non-zero error shows the server message, and a transport
     * failure shows a fixed toast.
     */
    public void sendSms(String url, String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            if (!TextUtils.isEmpty(imageCode)) {
                jsonObject.put("img_code", imageCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, param, new HttpRequestCallback() {
            @Override
            public void onFailure(int error, String message) {
                ToastUtils2.showToastText(ModifyPasswordActivity.this, "网络异常！") ;
            }

            @Override
            public void onSuccess(BizResponse m) {
                if (m.error.equals("0")) {
                    if (m.data.sms_code.equals("1")) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils2.showToastText(ModifyPasswordActivity.this, getString(R.string.请稍等));
                    }
                } else {
                    ToastUtils2.showToastText(ModifyPasswordActivity.this, m.message);
                }
            }
        });
    }


    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                requestSmsCode();
                break;
            case R.id.bt_confirm:
                // Both inputs are trimmed, so entries made only of whitespace count as empty and
                // stop the update with a toast.
                String code = etVerifyCode.getText().toString().trim();
                String password = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    ToastUtils2.showToastText(this, getString(R.string.请将信息补充完整));
                    return;
                }
                updatePassword("biz/shop/shop/updatepasswd", phone, code, password);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks on btObtainCode once the screen is destroyed; the null check covers
        // a destroy before initViews has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

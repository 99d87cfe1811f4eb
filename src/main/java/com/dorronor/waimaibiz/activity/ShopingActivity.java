/*
 * Logs a user in with a mobile number passed in the starting intent and a typed password, then
 * opens the main screen. initView reads the "mobile" extra and shows it when it is non-empty. The
 * login button checks the trimmed password and calls login, which posts both values as JSON. On
 * success the returned data and token are saved with Hawk, the token is set on Api and App,
 * MainActivity starts and this screen finishes. On failure only the progress dialog closes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopingActivity extends BaseActivity {
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("我要开店");
        // mobile may be null or empty; the label then keeps its layout text, and login still sends
        // the value as it is.
        mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)){
            tvLoginPhone.setText(mobile);
        }
    }

    @OnClick({R.id.title_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                // Trimming means a password of only spaces counts as empty and shows the prompt
                // toast instead of sending a request.
                String passwd = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(passwd)) {
                    ToastUtils2.showToastResId(this, R.string.请输入密码);
                } else {
                    login("biz/account/login", mobile, passwd);
                }
                break;
            default:
                break;
        }
    }

    private void login(String url, String username, String passwd) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put removes the key when the value is null, so a missing mobile extra
            // sends a body without "mobile".
            json.put("mobile", username);
            json.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        // The dialog is dismissed in both callbacks, so a failed login leaves the user on this
        // screen with the dialog closed.
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, jsonStr, new HttpRequestCallback() {
            @Override
            public void onFailure(int type, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                Data data = response.data;
                // User and token are stored, and Api.TOKEN and App's token are set, before
                // MainActivity starts, so its first requests carry the token.
                Hawk.put("user", data);
                Hawk.put("token", data.token);
                Api.TOKEN = data.token;
                App.getInstance().setTOKEN(Api.TOKEN);
                Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                startActivity(intent);
                // The toast uses this activity as its context and is shown before finish.
                ToastUtils2.showTextToast(ShopingActivity.this, getString(R.string.登录成功));
                // Finishing removes this screen from the back stack, so pressing back in
                // MainActivity does not return to the login form.
                finish();
            }
        });

    }

}

/*
 * Signs a shop account in, then routes on verification status. The login button sends the trimmed
 * account and password together with the JPush registration ID read in onCreate. On a response
 * with error "0", the returned data and token are saved in Hawk, Api.TOKEN and the App, push is
 * resumed if stopped, and checkVerifyStatus queries the shop. Status "1" opens MainActivity and
 * closes this screen; any other value opens IdentifyWebViewActivity with Api.IDENTIFY. The two
 * text links open registration and password reset.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.et_login_user_name)
    ClearEditText etLoginUserName;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Read once in onCreate and sent as register_id with each login attempt.
     */
    String registrationId;

    private void loadRegistrationId() {
        registrationId = JPushInterface.getRegistrationID(this);
    }

    @OnClick({R.id.bt_login,R.id.tv_shop,R.id.tv_forget_password})
    public void onClick(View view) {
        // One Intent serves both navigation cases; the login case leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_login:
                String account = etLoginUserName.getText().toString().trim();
                String password = etLoginUserPwd.getText().toString().trim();
                // Trimmed values are tested, so input of only spaces is refused without any
                // request.
                if (TextUtils.isEmpty(account)||TextUtils.isEmpty(password)){
                    Toast.makeText(this,"账号和密码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    login("biz/account/login",account,password);
                }
                break;
            case R.id.tv_shop:
                intent.setClass(this,RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                intent.setClass(this,ForgetPasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The password travels under the key "passwd"; if registrationId is null, org.json's put
     * removes register_id instead of sending it.
     */
    public void login(String url, String mobile,String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("passwd", password);
            object.put("register_id", registrationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int type, String message) {
                // A failed request only hides the progress dialog; no token is stored.
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // Only error "0" counts as success; any other code leaves the user on this screen
                // with nothing stored.
                if (response.error.equals("0")){
                    Data data = response.data;
                    // Stored in Hawk, Api.TOKEN and the App before checkVerifyStatus runs, so the
                    // follow-up request is made after the token is set.
                    Hawk.put("user", data);
                    Hawk.put("token",data.token);
                    Api.TOKEN = data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    // Resumes push only when it is currently stopped.
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    checkVerifyStatus("biz/shop/shop/index");
                }
            }
        });
    }

    /**
     * Sends an empty JSON object. Error "0" stores is_verify and opens the next screen; a failure
     * or any other code clears the App token, while the Hawk entries written by login remain.
     */
    public void checkVerifyStatus(String url){
        JSONObject object = new JSONObject();
        String json = object.toString();
        HttpRequestUtil.httpRequest(url, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int type, String message) {
                App.getInstance().setTOKEN("");
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse response) {

                if (response.error.equals("0")){

                    Data data = response.data;
                    // Saved before the branch, so it is stored whichever screen opens next.
                    Hawk.put("is_verify",data.is_verify);

                    // 查询认证状态
                    if ("1".equals(data.is_verify)){
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this,MainActivity.class);
                        startActivity(intent);
                        ToastUtils2.showToastText(LoginActivity.this, getString(R.string.登录成功));
                        finish();
                    }else {
                        // This screen is not finished here, so going back from the web view
                        // returns to the login form.
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this,IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }
                }else {
                    App.getInstance().setTOKEN("");
                    ProgressHelper.dismissProgress();
                }
            }
        });
    }
    /**
     * The registration ID is read after binding and before any login tap can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        loadRegistrationId();
    }
}

/*
 * Phone-and-password login screen. The login button checks for non-empty input and a ticked
 * agreement box, then login posts the credentials with the push registration id. When the response
 * error is "0", login stores the returned user data and token, resumes push if it was stopped, and
 * calls checkVerify. checkVerify routes to MainActivity or the verification web page depending on
 * is_verify. onCreate observes a protocol ViewModel whose values fill static Api fields, which the
 * protocol and privacy links open later. It also sets App's user agent. onResume refills the
 * inputs from values stored after a successful login.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.model.ProtocolModel;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity {

    private static final String TAG = "NewLoginActivity";
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.cet_passwd)
    EditText cetPasswd;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.rl_passwd)
    RelativeLayout rlPasswd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.p_protocol)
    TextView pProtocol;
    @BindView(R.id.p_yinsi)
    TextView pYinsi;


    /**
     * context is set in onCreate and used by the toasts and by checkVerify's intents.
     */
    private Data data;

    private Context context;

    /**
     * 控制密码是否显示
     */
    private boolean passwordVisible = false;

    /**
     * 拼接userAgent
     *
     * @return String
     */
    public String getUserAgent() {
        // A temporary WebView is created only to read the platform default user agent, then
        // destroyed. The suffix is appended with no separator, so a default "UA" becomes
        // "UAcom.waimai.android".
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        webView.destroy();
        String waimai = "com.waimai.android";
        String tempUserAgent = userAgent + waimai;

        return tempUserAgent;
    }


    /**
     * 使用手机号和密码登录
     */
    public void login(String action, final String mobile, final String password) {
        // Body fields are mobile, passwd and register_id, the last taken from Api.REGISTRATION_ID.
        // A JSONException is only printed, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("passwd", password);
            jsonObject.put("register_id", Api.REGISTRATION_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String json = jsonObject.toString();

        // The dialog shown here is dismissed in both callbacks, before any follow-up request.
        ProgressHelper.showProgress(this);

        HttpRequestUtil.httpRequest(action, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                // Only error "0" counts as success; any other value just closes the dialog and
                // shows nothing.
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    // The token is written to Hawk, to Api.TOKEN and to App, in that order, before
                    // checkVerify's request is made.
                    Hawk.put("user", data);
                    Hawk.put("mobile", mobile);
                    Hawk.put("password", password);
                    Hawk.put("token", data.token);
                    Api.TOKEN = data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    // 如果有被关闭过，则恢复推送
                    boolean stopped = JPushInterface.isPushStopped(getApplicationContext());
                    if (stopped) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    // Runs only after the token is set, inside this success branch.
                    checkVerify("biz/shop/shop/index");
                }
            }
        });
    }

    /**
     * 检查店铺是否已认证，已认证进入首页，否则打开认证页面
     */
    public void checkVerify(String action) {
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON object; the shop is identified only by whatever the request layer
        // attaches.
        final String json = jsonObject.toString();
        HttpRequestUtil.httpRequest(action, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failure resets App's token, as does a non-"0" error below, so the login does not
                // complete.
                App.getInstance().setTOKEN("");
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    // is_verify and tmpl_type are stored before branching, whichever way the check
                    // goes.
                    Hawk.put("is_verify", data.is_verify);
                    Hawk.put("tmpl_type", data.tmpl_type);
                    // Only "1" opens MainActivity and finishes this screen. Any other value, null
                    // included, opens the verification page with login left on the back stack.
                    if ("1".equals(data.is_verify)) {
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        startActivity(intent);
                        ToastUtils2.showToastText(context, getString(R.string.登录成功));
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }
                } else {
                    App.getInstance().setTOKEN("");
                    ProgressHelper.dismissProgress();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        context = this;

        //获取协议 协议模型
        final MyProtocolViewModel m = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        m.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(@Nullable ProtocolModel model) {
                Log.d(TAG, "initData: 数据发生变化了... " + model.getPrivacy_protocol());
                Api.privacy_protocol = model.getPrivacy_protocol();
                Api.privacy_policy = model.getPrivacy_policy();
                Api.protocol = model.getProtocol();
            }
        });

        // The user agent is computed once per onCreate and handed to App.
        App.getInstance().setUseAgent(getUserAgent());


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen returns, for example back from registration, refilling inputs
        // from values login stored. Absent keys give null, and TextUtils.isEmpty(null) is true, so
        // the fields are left untouched.
        Object mobile = Hawk.get("mobile");
        Object password = Hawk.get("password");


        // 如果本地存储用户名和密码不为空，就自动填写输入框中
        if (!TextUtils.isEmpty((String) mobile)) {
            cetPhone.setText((String) mobile);
        }

        if (!TextUtils.isEmpty((String) password)) {
            cetPasswd.setText((String) password);
        }

    }


    @OnClick({R.id.btn_login, R.id.iv_express, R.id.p_yinsi, R.id.p_protocol, R.id.tv_forget_pwd, R.id.tv_enter})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_login:
                // Input is trimmed first, so "  138 " is sent as "138" and whitespace-only input
                // counts as empty. Emptiness is checked before the agreement box.
                String mobile = cetPhone.getText().toString().trim();
                String password = cetPasswd.getText().toString().trim();
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!cbCheck.isChecked()) {
                    Toast.makeText(context, "请先同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                login("biz/account/login", mobile, password);
                break;
            case R.id.iv_express:
                // passwordVisible mirrors ivExpress's selected state, starting false to match the
                // password input type; each tap flips both and swaps the input type.
                if (passwordVisible) {
                    ivExpress.setSelected(false);
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                } else {
                    ivExpress.setSelected(true);
                    passwordVisible = true;
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                break;
            case R.id.tv_forget_pwd:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_enter:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.p_protocol:
                intent.setClass(this, IdentifyWebViewActivity.class);
                // The protocol link opens Api.protocol, while the privacy link below opens
                // Api.privacy_policy; both come from the ViewModel observer.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.p_yinsi:
                intent.setClass(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
        }
    }


}

/*
 * Shows the privacy agreement before the user first gets in: the title combines a format string
 * with the app name, and a ViewModel supplies the agreement data. Each time new data arrives, its
 * three URLs are stored in static fields on Api and the privacy-protocol URL is loaded into the
 * web view. Confirming records acceptance in Hawk, initializes the third-party libraries and moves
 * on to login. Cancelling just closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.model.ProtocolModel;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.mirara.waimaibiz.R;

public class ProtocolActivity extends BaseActivity {
    private static final String TAG = "jyw";

    @BindView(R.id.p_title)
    TextView pTitle;
    @BindView(R.id.p_content)
    WebView pContent;
    @BindView(R.id.b_confirm)
    TextView bConfirm;
    @BindView(R.id.b_cancel)
    TextView bCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        ButterKnife.bind(this);
        // The 用户隐私协议 string serves as a format pattern with the app name as its argument.
        pTitle.setText(String.format(getString(R.string.用户隐私协议), getString(R.string.app_name)));
        loadProtocol();
    }


    private void loadProtocol() {
        // The ViewModel is scoped to this activity, and its LiveData is observed with the activity
        // as lifecycle owner, so updates arrive only while the activity is active. Each emitted
        // value goes to onProtocolLoaded.
        ViewModelProviders.of(this).get(MyProtocolViewModel.class)
                .getContent().observe(this, mProtocolModel -> {
                    onProtocolLoaded(mProtocolModel);
        });
    }

    private void onProtocolLoaded(ProtocolModel mProtocolModel) {
        Log.d(TAG, "initData: 数据发生变化了... " + mProtocolModel.getPrivacy_protocol());
        // All three URLs are copied into Api's static fields, and only the privacy-protocol URL is
        // shown in the web view.
        Api.privacy_protocol = mProtocolModel.getPrivacy_protocol();
        Api.privacy_policy = mProtocolModel.getPrivacy_policy();
        Api.protocol = mProtocolModel.getProtocol();
        pContent.loadUrl(Api.privacy_protocol);
    }


    @OnClick({R.id.b_confirm, R.id.b_cancel})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.b_confirm:
                //同意，在初始化是见该字段置为false
                Hawk.put("is_first_enter", Boolean.FALSE);
                // The acceptance flag is saved before the libraries are initialized and login
                // opens. Calling finish afterwards removes this screen, so back from login doesn't
                // return to it.
                AppExtensionsKt.initThirdLibrary(getApplication());
                intent.setClass(ProtocolActivity.this, NewLoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.b_cancel:
                //取消，退出应用
                finish();
                break;
        }
    }
}

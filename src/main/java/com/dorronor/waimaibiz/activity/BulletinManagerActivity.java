/*
 * Edits the shop's announcement text. The current text arrives as the "info" intent extra and is
 * placed in the edit field with the cursor at its end. The commit button posts the trimmed text as
 * JSON to the server. A successful save returns the new text to the caller as the "info" result
 * extra and closes the screen, while leaving by the title back button returns the text received at
 * start. A failed request only hides the progress indicator, so the screen stays open for another
 * try.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告信息
 */

public class BulletinManagerActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_declare)
    EditText etDeclare;

    /**
     * The text received from the caller. It is sent back unchanged when the user leaves without
     * saving.
     */
    private String info;
    /**
     * The trimmed edit-field contents, captured when commit is clicked.
     */
    private String declare;

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {
        info = getIntent().getStringExtra("info");
        titleName.setText("公告管理");
        etDeclare.setText(info);
        // Moving the cursor needs a length, so this step is skipped when info is null or empty.
        if (!TextUtils.isEmpty(info)) {
            etDeclare.setSelection(info.length());
        }


    }

    /**
     * Builds a body such as {"info":"Open 9-21"} from the given text, shows progress, and sends it
     * to the relative url. The info parameter shadows the field, so the success result carries the
     * submitted text rather than the original one.
     */
    public void submitInfo(String url, final String info) {
        JSONObject params = new JSONObject();
        try {
            params.put("info", info);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String uploadString = params.toString();
        ProgressHelper.showProgress(this);


        HttpRequestUtil.httpRequest(url, uploadString, new HttpRequestCallback() {
            @Override
            public void goLogin() {
                // When the request layer asks for a login, the user is logged out through Utils2.
                Utils2.logout(BulletinManagerActivity.this);
            }

            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                finish();
                ToastUtils2.showToastResId(BulletinManagerActivity.this, R.string.保存成功);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnResult();
    }

    @OnClick({R.id.title_back, R.id.bt_commit, R.id.et_declare})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                returnResult();
                break;
            case R.id.bt_commit:
                declare = etDeclare.getText().toString().trim();
                // An empty or whitespace-only entry is rejected before any request is made. For
                // example, "   " trims to "" and only shows a hint.
                if (TextUtils.isEmpty(declare)) {
                    ToastUtils2.showToastText(this, "请输入公告信息");
                    return;
                }
                submitInfo("biz/v3/shop/shop/set_info", declare);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ButterKnife.bind(this);
        initData();
    }
}

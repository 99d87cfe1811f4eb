/*
 * Screen for sending a reply tied to one order. The order id arrives as the "order_id" intent
 * extra, the merchant picks one of two preset replies or edits the text, and bt_keep posts the
 * reply. Choosing a radio button restyles both buttons and overwrites the reply field with that
 * option's preset string. request sends order_id and reply as JSON, shows a progress dialog, and
 * from onSuccess shows a toast and closes the screen.
 */
package com.mirara.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.mirara.waimaibiz.R;
import com.mirara.waimaibiz.utils.ProgressDialogUtil;
import com.mirara.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyReminderActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    @BindView(R.id.bt_keep)
    Button btKeep;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, and that value is passed straight
        // to request.
        order_id = getIntent().getStringExtra("order_id");

        titleName.setText(R.string.回复催单);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch gives the chosen button the orange background with white text and
                // gives the other the white background with text_color, so exactly one looks
                // selected. The preset text replaces anything typed earlier.
                switch (checkedId) {
                    case R.id.rb_one:
                        rbOne.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbTwo.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.你的外卖已送出请留意电话);
                        break;
                    case R.id.rb_two:
                        rbTwo.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbOne.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.不好意思马上送到);
                        break;
                }
            }
        });
    }

    /**
     * 回复催单网络请求
     */
    public void request(String path, String order_id, String reply) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        // The dialog is dismissed in both callbacks so it does not stay on screen after the call
        // ends.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(path, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ReplyReminderActivity.this,getString(R.string.催单回复成功));
                // Finishing returns to the previous screen once the reply has been posted.
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only the dialog closes; the screen stays open with its text intact,
                // so bt_keep can be tapped again.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // The trimmed text is what gets sent; input made only of whitespace counts as
                // empty and is refused before any request.
                String s = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)){
                    ToastUtil.show(this,getString(R.string.回复内容不能为空));
                    return;
                }
                request("biz/waimai/order/cui_reply",order_id,s);
                break;
        }
    }
}

/*
 * Screen for answering a customer's reminder on an order. The order id comes from the "order_id"
 * intent extra. Two radio buttons each restyle the pair and fill the reply box with a preset
 * message, which the user can still edit. Saving posts order_id and the trimmed reply to
 * biz/waimai/order/cui_reply behind a progress indicator, and closes the screen when onSuccess is
 * called.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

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
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    /**
     * Read from the "order_id" extra. If the extra is absent, it stays null, and org.json's put
     * with a null value leaves the key out of the request body.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        orderId = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.回复催单);
        // The listener is set after ButterKnife.bind, so the radio and edit-text fields it touches
        // are already assigned.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case styles both buttons so that only the checked one appears highlighted.
                // It also replaces whatever text was typed in the reply box.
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

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        String reply;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // Trimming means a reply made only of spaces counts as empty and is rejected.
                reply = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(reply)) {
                    ToastUtils2.showToastText(this, getString(R.string.回复内容不能为空));
                } else {
                    submitReply("biz/waimai/order/cui_reply", orderId, reply);
                }
                break;
        }
    }

    public void submitReply(String url, String order_id, String reply) {
        JSONObject o1 = new JSONObject();
        try {
            o1.put("order_id", order_id);
            o1.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = o1.toString();
        ProgressHelper.showProgress(this);
        // onSuccess does not read the response: it dismisses progress, shows the success toast and
        // finishes.
        HttpRequestUtil.httpRequest(url, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(ReplyReminderActivity.this, getString(R.string.催单回复成功));
                finish();
            }

            // On failure only the progress indicator is dismissed, so the screen stays open with
            // the reply intact for another attempt.
            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }
        });
    }
}

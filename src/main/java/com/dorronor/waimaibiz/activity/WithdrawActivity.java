/*
 * Withdrawal screen that shows the balance passed in the "money" extra and loads the saved bank
 * account under a multi-state view, with a retry button on failure. The user can change the
 * account through SetBankActivity, which returns its choice as a result. Confirm checks that
 * amount and password are filled in, posts them, and on success broadcasts a "withdraw_ok"
 * RefreshEvent and closes.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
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
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;
import me.xdj.view.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account_info)
    TextView tvAccountInfo;
    @BindView(R.id.et_draw_money)
    EditText etDrawMoney;
    @BindView(R.id.tv_withdraw_precent)
    TextView tvWithdrawPrecent;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    /**
     * Request code sent with the SetBankActivity intent and checked again in onActivityResult.
     */
    public static final int REQUEST_SET_BANK = 205;
    Bank bank;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // BaseActivity.onCreate has already set its own layout, which this setContentView
        // replaces; binding must follow it so the fields point at the withdraw layout's views.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金提现);

        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        tvAmount.setText(money);

        loadBankInfo("biz/shop/info/my_bank");
        // Only the 10004 layout gets a listener; its button repeats the same bank request, so a
        // retry goes through the same state changes.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int statusCode, View view) {
                if (statusCode == 10004) {//网络加载失败
                    View btn = view.findViewById(R.id.button);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadBankInfo("biz/shop/info/my_bank");
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.ll_set_account, R.id.bt_confirm})
    public void onClick(View view) {
        // Used only by the set-account branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.ll_set_account:
                intent.setClass(this, SetBankActivity.class);
                startActivityForResult(intent, REQUEST_SET_BANK);
                break;

            case R.id.bt_confirm:
                // Both inputs are trimmed, so whitespace-only input counts as empty; no numeric or
                // range check is made on the amount here.
                String money = etDrawMoney.getText().toString().trim();
                String psw = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(money) || TextUtils.isEmpty(psw)) {
                    ToastUtils2.showToastText(this, getString(R.string.请填写完资料));
                } else {
                    submitWithdraw("biz/shop/money/reg_cash", money, psw);
                }
                break;

        }
    }

    /**
     * 加载已设置的银行账号
     *
     * @param url 接口地址
     */
    public void loadBankInfo(String url) {
        String jsonStr = new JSONObject().toString();
        // State 10002 is set before the request; onSuccess then sets 10001 and onFailure sets
        // 10004, which inflates the retry button.
        multiStateView.setViewState(10002);
        HttpRequestUtil.httpRequest(url, jsonStr, new HttpRequestCallback() {
            @Override
            public void onFailure(final int statusCode, String msgStr) {
                multiStateView.setViewState(10004);//加载失败

            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                multiStateView.setViewState(10001);
                Data data = bizResponse.data;
                bank = data.my_bank;
                // The account is shown only when both type and number are non-empty, as "(" + name
                // + number + ")"; e.g. name "A" and number "1234" give "(A1234)". Otherwise the
                // labels keep their layout text.
                if (!TextUtils.isEmpty(bank.account_type) && !TextUtils.isEmpty(bank.account_number)) {
                    tvBankName.setText(bank.account_type);
                    tvAccountInfo.setText("(" + bank.account_name + bank.account_number + ")");
                }
            }
        });
    }

    public void submitWithdraw(String url, String money, String psw) {
        JSONObject json = new JSONObject();
        try {
            // Amount and password are sent as strings under the keys "money" and "passwd".
            json.put("money", money);
            json.put("passwd", psw);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        // Shown before the request, and both callbacks dismiss it.
        ProgressHelper.showProgress(this);// 提交过程中
        HttpRequestUtil.httpRequest(url, jsonStr, new HttpRequestCallback() {
            @Override
            public void onFailure(final int statusCode, String msgStr) {
                // A failure only closes the progress indicator, and the inputs stay filled so the
                // user can try again.
                ProgressHelper.dismissProgress();

            }

            @Override
            public void onSuccess(BizResponse bizResponse) {

                // Posted before finish so that any EventBus subscribers refresh while this screen
                // closes.
                EventBus.getDefault().post(new RefreshEvent("withdraw_ok"));
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(WithdrawActivity.this, getString(R.string.提现成功));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled SetBankActivity leaves the labels as they
        // were.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_SET_BANK && data != null) {//保存银行卡信息成功跳转回来
                    // The returned "bank" extra is formatted the same way as in loadBankInfo, but
                    // without that method's empty-field check.
                    Bank bank = (Bank) data.getSerializableExtra("bank");
                    tvBankName.setText(bank.account_type);
                    tvAccountInfo.setText("(" + bank.account_name + bank.account_number + ")");
                }
                break;
        }
    }

}

/*
 * Shows one money-log entry, chosen by the log_id intent extra. loadDetail puts the multi-state
 * view into state 10002 and posts the id. On success it switches to 10001 and fills in amount,
 * type, time and notes; on failure it switches to 10004. initData registers an ErrorRetryListener
 * so that the view inflated for 10004 can call loadDetail again with the same id.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Logs;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyListDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.title_name)
    TextView titleName;


    private void initData() {
        titleName.setText(R.string.资金明细);
        // Read once here; ErrorRetryListener keeps this same value, so retries ask for the same
        // entry.
        String log_id = getIntent().getStringExtra("log_id");
        loadDetail("biz/shop/money/log_detail", log_id);
        // Registered after the first load has started; the listener acts only when a view for
        // state 10004 is inflated.
        multiStateView.setOnInflateListener(new ErrorRetryListener(this, log_id));
    }


    public void loadDetail(String url, String log_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("log_id", log_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        // Set before each request, so a retry also shows 10002 until its reply arrives.
        multiStateView.setViewState(10002);
        HttpRequestUtil.httpRequest(url, param, new HttpRequestCallback() {
            @Override
            public void onFailure(int error, String message) {
                multiStateView.setViewState(10004);
            }

            @Override
            public void onSuccess(BizResponse m) {
                multiStateView.setViewState(10001);
                Logs log = m.data.log;

                tvAmount.setText(log.money);
                // A positive amount selects the 收入 string, and zero or a negative amount the 支出
                // one: "12.50" gives the first, "-3" the second.
                if (Double.valueOf(Double.parseDouble(log.money)) > 0) {
                    tvType.setText(R.string.收入);
                } else {
                    tvType.setText(R.string.支出);
                }
                String date = Utils2.formatTimestampString(log.dateline, "yyyy-MM-dd HH:mm");
                tvTime.setText(date);
                tvNotes.setText(log.intro);
            }
        });
    }


    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list_detail);
        ButterKnife.bind(this);
        initData();
    }
}

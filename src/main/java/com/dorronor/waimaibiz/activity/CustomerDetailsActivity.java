/*
 * Shows one customer's profile, totals and item list, fetched from the "biz/member/detail"
 * endpoint with the uid passed in the launching intent. onCreate sets the layout, binds the views
 * and then runs initViews, which wires swipe-to-refresh and the error-retry button and starts the
 * first load. loadDetail posts the request, and its callbacks fill the views, stop the refresh
 * spinner and switch the multi-state view between states 10001, 10002 and 10004. The customer
 * stored by a successful load is later read by the call icon and the SMS icon.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Custom;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.CustomerMoneyAdapter;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.widget.NoScrollListView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;
import me.xdj.view.MultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailsActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_client_head)
    ImageView ivClientHead;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_client_phone)
    TextView tvClientPhone;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_consume_money)
    TextView tvConsumeMoney;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    /**
     * Replaced by the server's list on each successful load and handed to the adapter, so the
     * adapter and this field share one list.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Stays null until the first successful load; onClick checks for that before sending an SMS.
     */
    public Custom customer;
    /**
     * Read once in initViews and reused by the initial load, every pull-to-refresh and every
     * retry.
     */
    private String uid;
    private CustomerMoneyAdapter adapter;

    private void initViews() {
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.mipmap.ic_client_news);
        // Without a "uid" extra this is null, and the request body then carries no uid, since
        // org.json's put with a null value removes the name.
        uid = getIntent().getStringExtra("uid");
        titleName.setText(R.string.客户详情);
        adapter = new CustomerMoneyAdapter(this);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh passes isLoading false, so the content stays visible and only
                // the swipe spinner shows progress.
                loadDetail("biz/member/detail", uid, false);
            }
        });
        // On the first load the spinner is started by hand, and isLoading true also switches the
        // multi-state view to 10002 before the request goes out.
        refreshLayout.setRefreshing(true);
        loadDetail("biz/member/detail", uid, true);

        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int state, View inflatedView) {
                // 10004 is the error state; its button retries the request
                if (state == 10004) {
                    // The listener runs each time a state's view is inflated; only the view for
                    // state 10004 gets its button wired, and a tap reloads with the full loading
                    // state.
                    inflatedView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadDetail("biz/member/detail", uid, true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Nothing happens when isGlobalPhoneNumber rejects the number; otherwise an SMS composer opens
     * for "smsto:" plus the number, with the body pre-filled through the "sms_body" extra.
     */
    public void sendSms(String phone, String content) {
        boolean isMobi = PhoneNumberUtils.isGlobalPhoneNumber(phone);
        if (isMobi) {
            Uri uri = Uri.parse("smsto:" + phone);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", content);
            startActivity(it);
        }
    }

    /**
     * Builds a body such as {"uid":"42"} from id and posts it to url. The callbacks then update
     * the UI: success fills the views and shows 10001, failure shows 10004, and a login demand
     * logs the user out.
     */
    public void loadDetail(String url, String id, final boolean isLoading) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", id);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever body
            // was built.
            e.printStackTrace();
        }
        if (isLoading) {
            multiStateView.setViewState(10002);
        }

        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(final BizResponse response) {
                // Success shows 10001 whether or not this call switched to 10002, and it stops the
                // swipe spinner if one is running.
                multiStateView.setViewState(10001);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                Data data = response.data;
                items = data.items;
                customer = data.custom;
                // Concatenating with "" turns a null face into the text "null" rather than passing
                // null to the loader.
                Utils2.loadImage(getApplicationContext(), ivClientHead, "" + customer.face);
                // The count comes from the returned list, so three items display as "(3条)".
                tvOrderNumber.setText("(" + items.size() + "条)");
                tvClientName.setText(customer.nickname);
                tvClientPhone.setText(customer.mobile);
                // The listener is set again on every success and reads the customer field when
                // tapped, so it always dials the most recently loaded number after a confirmation
                // message.
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils2.callPhoneWithPrefix(CustomerDetailsActivity.this, getResources().getString(R.string.你确定要拨打客户电话吗),
                                customer.mobile);
                    }
                });
                tvOrderNum.setText(customer.total_order);
                tvConsumeMoney.setText(CurrencyFormatter.getInstance().formatAmount(customer.total_amount));
                // The new list must be set before notifyDataSetChanged, or the list would redraw
                // the old rows.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Failure dismisses any shared progress dialog and stops the spinner, then shows
                // 10004, whose inflated button triggers a retry.
                ProgressHelper.dismissProgress();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                multiStateView.setViewState(10004);
            }

            @Override
            public void goLogin() {
                // Called when the server demands a new login; the session handling is left to
                // Utils2.logout.
                Utils2.logout(CustomerDetailsActivity.this);
            }
        });
    }

    /**
     * Shared handler for the back button and the right icon, which are told apart by view id.
     */
    @OnClick({R.id.title_back, R.id.right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.right_iv:
                // Until a load succeeds customer is null, so tapping the SMS icon only shows a
                // toast.
                if (customer != null && customer.mobile != null) {
                    sendSms(customer.mobile, "hello");
                } else {
                    ToastUtils2.showToastText(this, getString(R.string.号码不能为空));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind looks up the views, and bind must run
        // before initViews, which dereferences the bound fields.
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);
        initViews();
    }
}

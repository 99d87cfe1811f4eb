/*
 * Shows the shop's balance and a paged list of money log entries from "biz/shop/money/log".
 * Pull-to-refresh reloads page 1 and load-more requests the next page. Every request goes through
 * loadLog, whose callback uses the page it was called with to decide whether to replace or append
 * the adapter's list. Clicks open the withdraw screen (carrying the balance), the bill list, or
 * one entry's details. A RefreshEvent with "withdraw_ok" reloads from page 1, for as long as the
 * EventBus registration made in initViews lasts until onDestroy.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.adapter.MoneyDetailsAdapter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyManagerActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    /**
     * Created in initViews; the item-click handler indexes its list directly, so ListView
     * positions map one-to-one to adapter items.
     */
    MoneyDetailsAdapter adapter;

    /**
     * Last requested page, counted from 1. Refresh and the withdraw event reset it to 1, and
     * load-more increments it before requesting, so after two load-mores it is 3.
     */
    int page = 1;
    /**
     * Holds only the latest response's items; the accumulated list lives in the adapter.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Balance string from the latest successful response, null until one arrives; onClick hands it
     * to WithdrawActivity.
     */
    private String money;

    private void initViews() {
        // Pairs with unregister in onDestroy; onEventMainThread only receives events between the
        // two.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.资金管理);
        adapter = new MoneyDetailsAdapter(this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked entry's log_id is the only data passed to MoneyListDetailsActivity.
                Item item = (Item) adapter.getItems().get(position);
                Intent detailIntent = new Intent(MoneyManagerActivity.this, MoneyListDetailsActivity.class);
                detailIntent.putExtra("log_id", item.log_id);
                startActivity(detailIntent);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Both gestures call loadLog with progress false, so they show the ProgressHelper dialog;
        // only the page number differs.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page = page + 1;
                loadLog("biz/shop/money/log", page, false);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                loadLog("biz/shop/money/log", page, false);
            }
        });
        refreshLayout.setAutoLoadMore(true);

        // The first load passes progress true, which puts multiStateView into state 10002 instead
        // of showing the dialog.
        loadLog("biz/shop/money/log", page, true);
        multiStateView.setOnInflateListener(new me.xdj.view.MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int i, View view) {
                // 10004: 加载失败页面，点击按钮重新加载
                if (i == 10004) {
                    View v = view.findViewById(R.id.button);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reloads the current page field, which is not necessarily page
                            // 1.
                            loadLog("biz/shop/money/log", page, true);
                        }
                    });
                }
            }
        });
    }

    public void loadLog(String action, final int page, boolean progress) {
        // Request body is {"page": n}; a JSONException is only printed, and the request is still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String json = jsonObject.toString();
        if (progress) {
            multiStateView.setViewState(10002);
        }else {
            ProgressHelper.showProgress(this);
        }
        // The page parameter is final and captured here, so the replace-or-append choice uses the
        // page this request asked for, even if the field changes before the response.
        HttpRequestUtil.httpRequest(action, json, new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressHelper.dismissProgress();
                // Failure sets state 10004 whichever progress mode started the request, so the
                // retry page set up in initViews is shown.
                multiStateView.setViewState(10004);
                //准备下次刷新数据
                refreshLayout.finishRefreshing();
                //准备下次加载更多数据
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                multiStateView.setViewState(10001);
                ProgressHelper.dismissProgress();
                //准备下次刷新数据
                refreshLayout.finishRefreshing();
                //准备下次加载更多数据
                refreshLayout.finishLoadmore();
                items = bizResponse.data.items;
                money = bizResponse.data.money;
                // The balance updates on every successful response, load-more pages included.
                tvBalance.setText(money);
                // Example: a page 1 response replaces the adapter's list, while a page 3 response
                // appends its items after the first two pages.
                if (page == 1) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else{
                    adapter.appendItems(items);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.ll_withdraw_list, R.id.ll_bill_list, R.id.title_back})
    public void onClick(View v) {
        Intent intent = new Intent();
        // Ids other than the three cases do nothing, and the new Intent is simply dropped.
        switch (v.getId()) {
            case R.id.ll_bill_list:
                intent.setClass(this, MoneyDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_withdraw_list:
                intent.setClass(this, WithdrawActivity.class);
                // money is still null here if no load has succeeded yet.
                intent.putExtra("money", money);
                startActivity(intent);
                break;
            case R.id.title_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manager);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收提现成功事件，重新加载第一页
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        if ("withdraw_ok".equals(msg)) {
            // Reloading from page 1 replaces both the list and the balance; any other message is
            // ignored.
            page = 1;
            loadLog("biz/shop/money/log", page, false);
        }
    }
}

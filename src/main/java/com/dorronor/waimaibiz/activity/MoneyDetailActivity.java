/*
 * Shows a shop's money log as a pull-to-refresh list that loads more automatically, with the
 * reply's money value shown above it. initViews sets up the adapter and the refresh layout, then
 * starts a refresh, which resets page to 1. Each load-more raises page before it requests.
 * loadLogs posts the page number; on reply it replaces the adapter's items for page 1 or appends
 * them otherwise, and updates the amount each time. Tapping a row opens MoneyListDetailsActivity
 * with that row's log_id.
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyDetailActivity extends BaseActivity {


    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.title_name)
    TextView titleName;

    public MoneyDetailsAdapter adapter;
    /**
     * Last page requested: 1 after a refresh, raised before each load-more, and rolled back if
     * that load-more fails.
     */
    int page = 1;

    /**
     * Holds only the latest page's items; the adapter builds up the full list through setItems and
     * appendItems.
     */
    private List<Item> items = new ArrayList<>();

    private void initViews() {
        titleName.setText(R.string.资金明细);

        adapter = new MoneyDetailsAdapter(this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's list rather than the items field, because position
                // counts rows across every appended page.
                Item item = (Item) adapter.getItems().get(position);
                Intent intent = new Intent(MoneyDetailActivity.this, MoneyListDetailsActivity.class);
                intent.putExtra("log_id", item.log_id);
                startActivity(intent);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(this);
        refreshLayout.setBottomView(footerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Pre-increment moves page before the request: from 2 to 3, and loadLogs receives
                // 3.
                loadLogs("biz/shop/money/log", ++page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before loading so that page 1 replaces the list instead of appending to
                // it.
                page = 1;
                loadLogs("biz/shop/money/log", page);
            }
        });

        refreshLayout.setAutoLoadMore(true);
        // Triggers onRefresh, which performs the first load with page 1.
        refreshLayout.startRefresh();
    }


    /**
     * The page parameter shadows the field. The response branch reads the parameter, since the
     * field may have changed by the time the response arrives.
     */
    public void loadLogs(String url, final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, param, new HttpRequestCallback() {
            @Override
            public void onFailure(int error, String message) {
                // Rolls back a failed load-more only if no newer request has moved page since. For
                // example, page 3 fails while the field is 3, so it drops to 2 and the next
                // load-more retries 3. A failed page 1 is never rolled back.
                if (page > 1 && MoneyDetailActivity.this.page == page) {
                    MoneyDetailActivity.this.page--;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onSuccess(BizResponse m) {
                // Both indicators are stopped whichever kind of load this was.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                items = m.data.items;
                tvAmount.setText(m.data.money);
                // Page 1 replaces the adapter's contents; any later page is added to the end.
                if (page == 1) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendItems(items);
                    adapter.notifyDataSetChanged();
                }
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
        setContentView(R.layout.activity_money_detail);
        ButterKnife.bind(this);
        initViews();
    }
}

/*
 * Shows the orders the server returns for status "4" in a pull-to-refresh list backed by the
 * reminder adapter. A refresh can come from a pull, the bt_refresh button, a RefreshEvent with
 * message "3", or loadData once the fragment is both visible and resumed; all but the pull go
 * through refreshLayout.startRefresh. The layout's onRefresh resets page to 1 and onLoadMore
 * raises it, and both call requestOrders. The response callback then uses the page it was sent
 * with to replace or append rows, and it shows or hides the empty-state view based on total_count.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.adapter.OrderReminderAdapter;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 催单
 */
public class ReminderFragment extends LazyLoadFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private OrderReminderAdapter adapter;
    /**
     * Page of the last request. A response for page 1 replaces the list; any higher page is
     * appended.
     */
    private int page = 1;

    /**
     * Set in onResume and never cleared here, so after the first resume loadData depends only on
     * userVisible.
     */
    private boolean resumed = false;

    @Override
    protected void loadData() {
        // Both flags must hold. If userVisible is already true before the first onResume, nothing
        // loads until onResume sets resumed and calls this again.
        if (userVisible && resumed) {
            page = 1;
            refreshLayout.startRefresh();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_order, null);
        // Binding right after inflating sets the @BindView fields before onActivityCreated calls
        // initViews, which uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are delivered to the @Subscribe
        // method below from creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the message "3" starts a refresh; any other message is ignored.
        String msg = event.getmMsg();
        if ("3".equals(msg)) {
            refreshLayout.startRefresh();
        }
    }

    private void initViews() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);

        com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);

        // The same 4 is sent as the status in every request and as the "type" extra passed to
        // OrderDetailActivity.
        adapter = new OrderReminderAdapter(getActivity(), 4);

        adapter.setReminderListener(new OrderReminderAdapter.ReminderListener() {
            @Override
            public void onItemAction(String tag, int position) {
                Item item = adapter.getItems().get(position);
                // Only the "reminder" tag opens ReplyReminderActivity; any other tag does nothing
                // here.
                if ("reminder".equals(tag)) {

                    Intent intent = new Intent(getActivity(), ReplyReminderActivity.class);
                    intent.putExtra("order_id", item.order_id);
                    startActivity(intent);
                }
            }
        });

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Item item = adapter.getItems().get(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", item.order_id);
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });

        // A pull-down calls onRefresh and reaching the bottom calls onLoadMore; both use the same
        // endpoint and status and differ only in page.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before sending, so the field names the page in flight. From page 2 this
                // asks for 3, and if that fails, onFailure steps the field back to 2.
                page++;
                requestOrders("biz/waimai/order/items", "4", page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Hidden at the start so a refresh does not keep showing the empty state;
                // onSuccess shows it again if total_count is "0".
                llNoData.setVisibility(View.GONE);
                page = 1;
                requestOrders("biz/waimai/order/items", "4", page);
            }
        });

        // Makes the layout request the next page by itself when the list is scrolled to the end.
        refreshLayout.setAutoLoadMore(true);
    }

    @OnClick(R.id.bt_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData checks this flag, so it must be set before the call.
        resumed = true;
        loadData();
    }

    /**
     * Sends status and page as JSON. Whether the result replaces or extends the list is decided by
     * the page argument the request was sent with.
     */
    public void requestOrders(String url, String status, int page) {

        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("page", page);
        } catch (JSONException e) {
            // The exception is only printed, and the request is sent anyway.
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(url, json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both indicators are finished on every reply, since the callback cannot tell
                // whether a refresh or a load-more started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                // Any exception while reading the reply or updating the list ends in a toast
                // instead of a crash. For example, a null data object throws before the adapter is
                // touched, so the earlier rows stay.
                try {
                    Data data = bizResponse.data;
                    List<Item> items = data.items;

                    // page is the argument captured when the request was sent, so a late page-1
                    // reply still replaces the list even if the field has moved on.
                    if (page == 1) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    // total_count is compared with the string "0"; any other value, including
                    // null, hides the empty view.
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int httpCode, String errorMessage) {
                // On failure the list is left unchanged and a failed load-more's page is stepped
                // back, so the next load-more asks for it again.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // The second check skips the step-back when the field has changed since sending.
                // If a load-more asked for 3 and a pull then reset the field to 1, a failure of
                // page 3 leaves the field at 1.
                if (page > 1 && ReminderFragment.this.page == page) {
                    ReminderFragment.this.page = page - 1;
                }
            }

            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }
        });
    }

    public void reloadOrders() {

        // Re-sends the current page without changing it: with page 1 the list is replaced, and
        // with a higher page that page's items are appended.
        requestOrders("biz/waimai/order/items", "4", page);
    }
}

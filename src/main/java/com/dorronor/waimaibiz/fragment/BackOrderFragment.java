/*
 * Displays a paged, pull-to-refresh list of orders requested with status 5 and lets the user
 * refuse or grant a refund for a row through a text dialog. initViews runs from onActivityCreated
 * after onCreateView binds the views, and it wires the adapter, row taps and the refresh layout.
 * Loading starts once loadData sees the fragment visible and resumed. An EventBus RefreshEvent
 * with message 4, or a data change reported by the adapter, also restarts the refresh. A row
 * action stores the row in selectedItem, the dialog's confirm passes the typed reason on, and
 * submitReply posts it and refreshes the list on success.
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
import com.dorronor.waimaibiz.adapter.OrderBackAdapter;
import com.dorronor.waimaibiz.dialog.EditDialog;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BackOrderFragment extends LazyLoadFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Starts at 1. onRefresh and loadData reset it, onLoadMore increments it, and a failed
     * load-more steps it back.
     */
    private int pageNo = 1;
    private OrderBackAdapter adapter;
    private boolean resumed = false;
    /**
     * This is overwritten with each response's item list; the rows on screen are the ones held by
     * the adapter.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Row chosen by the last refuse or back action. The confirm handlers read its order id and the
     * refund dialog reads its amount, so it must be set before either dialog opens.
     */
    Item selectedItem;

    private void initViews() {
        final SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        final com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);
        // The adapter is built with the same status 5 that every list request sends.
        adapter = new OrderBackAdapter(getActivity(), 5);
        // When the adapter reports a data change, the whole list is reloaded from page 1 through
        // the refresh layout.
        adapter.setDataChangedListener(() -> startRefresh());
        adapter.setOperationListener(new OrderBackAdapter.OnOperationClickListener() {
            @Override
            public void onOperation(String action, int position) {
                selectedItem = adapter.getItems().get(position);
                // Any other action string still records selectedItem but opens no dialog.
                if ("refuse".equals(action)) {
                    showRefuseDialog("refuse");
                } else if ("back".equals(action)) {
                    showRefundDialog("back");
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
                // The detail screen gets type 5 and the id under the key orderId.
                intent.putExtra("type", 5);
                intent.putExtra("orderId", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // fetchItems' failure handler undoes this increment if that page fails, so the
                // next load-more asks for the same page again.
                pageNo++;
                fetchItems("biz/waimai/order/items", "5", pageNo);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                pageNo = 1;
                fetchItems("biz/waimai/order/items", "5", pageNo);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }

    private void startRefresh() {
        refreshLayout.startRefresh();
    }

    private void submitRefund(String action, View v, Object o) {
        // The dialog hands over its value as an Object, which is cast to String and sent as the
        // reply text.
        String reason = (String) o;
        submitReply("biz/waimai/order/refund", selectedItem.order_id, reason, action);
    }

    private void submitRefundRefuse(String action, View v, Object o) {
        String reason = (String) o;
        submitReply("biz/waimai/order/refund_refused", selectedItem.order_id, reason, action);
    }

    public void showRefundDialog(final String action) {
        EditDialog dialog = new EditDialog(getContext());
        // The title is formatted from refund_amount_format with the selected row's amount.
        dialog.setTitleText(getString(R.string.refund_amount_format, selectedItem.amount));
        dialog.setConfirmListener((v, o) -> submitRefund(action, v, o));
        dialog.show();
    }

    public void showRefuseDialog(final String action) {
        EditDialog dialog = new EditDialog(getContext());
        dialog.setTitleRes(R.string.拒绝退款);
        dialog.setConfirmListener((v, o) -> submitRefundRefuse(action, v, o));
        dialog.show();
    }

    @Override
    protected void loadData() {
        // Loading happens only when the fragment is both visible and resumed, and starting the
        // refresh issues the page 1 request.
        if (userVisible && resumed) {
            pageNo = 1;
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * This is bound only to bt_refresh; it restarts the refresh, which requests page 1 again.
     */
    @OnClick(R.id.bt_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so events can arrive at any
        // point in the fragment's lifetime between the two.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_back_order, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only a message of exactly "4" restarts the refresh; every other event is ignored.
        if ("4".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting resumed before loadData means each resume while the fragment is visible reloads
        // page 1.
        resumed = true;
        loadData();
    }

    /**
     * Sends the status and page. The pageNo parameter shadows the field, so the callbacks compare
     * the requested page against the shared counter.
     */
    public void fetchItems(String api, String status, int pageNo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", status);
            obj.put("page", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(api, obj.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only a failed load-more that is still the latest page is rolled back. For
                // example, if page 4 fails while the counter is 4, the counter becomes 3, but a
                // counter already reset to 1 is left alone.
                if (pageNo > 1 && BackOrderFragment.this.pageNo == pageNo) {
                    BackOrderFragment.this.pageNo--;
                }
            }

            @Override
            public void onSuccess(BizResponse resp) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Any exception while applying the response, such as a missing data object, ends
                // in a short toast instead of leaving the callback.
                try {
                    Data data = resp.data;
                    items = data.items;
                    // A page 1 response replaces the adapter's rows, and any higher page is
                    // appended after them.
                    if (pageNo == 1) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the order id and the reason as reply, with a progress dialog shown until either
     * callback runs. On success, the tag refuse or back refreshes the list and shows its matching
     * toast, while any other tag only closes the progress dialog.
     */
    public void submitReply(final String api, String orderId, String reason, final String tag) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_id", orderId);
            obj.put("reply", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String req = obj.toString();
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(api, req, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse resp) {
                ProgressHelper.dismissProgress();
                if ("refuse".equals(tag)) {
                    refreshLayout.startRefresh();
                    ToastUtils2.showToastText(getActivity(), "拒绝成功");
                } else if ("back".equals(tag)) {
                    refreshLayout.startRefresh();
                    ToastUtils2.showToastText(getActivity(), "退款成功");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }
        });
    }

    /**
     * Repeats the request for the current page. Because only page 1 replaces the rows, a current
     * page above 1 is appended just as a load-more would be.
     */
    public void reloadItems() {
        fetchItems("biz/waimai/order/items", "5", pageNo);
    }
}

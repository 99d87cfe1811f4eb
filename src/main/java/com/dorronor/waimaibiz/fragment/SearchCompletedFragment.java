/*
 * Shows a pageable list of orders requested with status "7" and the date passed in the fragment
 * arguments. The lifecycle drives setup in order: onCreate reads the date, onCreateView inflates
 * and binds the views, onActivityCreated sets up the refresh layout, the adapter and the
 * listeners, and onResume marks the fragment loaded and calls loadData. Every load goes through
 * the refresh layout. A pull, the refresh button, the adapter's callback or loadData starts a
 * refresh whose onRefresh resets page to 1, and reaching the bottom runs onLoadMore with the next
 * page. requestOrders posts the JSON, and its callback replaces or appends the adapter's items and
 * toggles the no-data panel.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.util.Utils2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompletedFragment extends LazyLoadFragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Unbinder unbinder;
    private OrderAdapter adapter;
    /**
     * Page of the last request. A successful response for page 1 replaces the list. Any higher
     * page appends to it.
     */
    private int page = 1;
    /**
     * Read from the "date" argument in onCreate and sent with every request; stays null when the
     * fragment has no arguments.
     */
    private String date;
    /**
     * Set in onResume and never cleared, so after the first resume loadData only waits for
     * userVisible.
     */
    private boolean loaded = false;

    private void initView() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);
        // The same value 7 is used by the adapter, by the detail screen's "type" extra and, as the
        // string "7", by the status sent in requests.
        adapter = new OrderAdapter(getActivity(), 7);
        adapter.setRefreshListener(() -> startRefresh());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as the index into the adapter's items, which holds
                // because no header views are added to the list.
                Item item = adapter.getItems().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("orderId", item.order_id);
                startActivity(intent);
            }

        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page advances before the request is sent; onFailure steps it back if that
                // page fails.
                page++;
                requestOrders("biz/waimai/order/items", "7", page);

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Resetting page here makes the response replace the list, whatever started the
                // refresh.
                page = 1;
                requestOrders("biz/waimai/order/items", "7", page);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }

    private void startRefresh() {
        // Only starts the layout's refresh; the request itself is sent from onRefresh, which also
        // resets page.
        refreshLayout.startRefresh();
    }

    // Reloads only once the fragment is both visible and resumed.
    @Override
    protected void loadData() {
        if (!userVisible || !loaded) {
            return;
        }
        page = 1;
        refreshLayout.startRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            date = arguments.getString("date");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, null);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which the refreshLayout null checks in the request
        // callbacks detect for responses that arrive late.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        loaded = true;
        loadData();
    }


    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        // Called through the listener that the binder puts on the bt_refresh button.
        page = 1;
        refreshLayout.startRefresh();
    }

    public void requestOrders(String url, String status, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
            // A null date makes JSONObject.put remove the key, so the request then carries only
            // status and page.
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String req = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, req, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                // The views are null once onDestroyView has unbound them, and the response is
                // dropped in that case.
                if (refreshLayout == null) {
                    return;
                }
                // Both indicators are finished because the same callback answers a refresh and a
                // load more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = res.data;
                // With no data the indicators stop, but the list and the no-data panel stay as
                // they were.
                if (data == null) {
                    return;
                }
                List<Item> items = data.items;
                // Reads the page parameter, not the field, so replace or append follows the page
                // that was requested.
                if (page == 1) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendItems(items);
                    adapter.notifyDataSetChanged();
                }

                // total_count is compared as the string "0"; any other value, null included, hides
                // the panel.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a failed page above 1 steps back, and only if no later request has moved
                // the field. Example: load more raises the field to 3 and page 3 fails, so the
                // field returns to 2 and the next load more asks for 3 again. If a refresh had set
                // it to 1 meanwhile, 1 differs from 3 and the field stays 1.
                if (page > 1 && SearchCompletedFragment.this.page == page) {
                    SearchCompletedFragment.this.page = page - 1;
                }
                // The step back above runs even when the view is gone; only the indicator calls
                // need the view.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void goLogin() {
                // Hands the server's demand to log in to Utils2.logout with the current activity.
                Utils2.logout(getActivity());
            }
        });
    }
}

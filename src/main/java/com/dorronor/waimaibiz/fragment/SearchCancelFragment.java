/*
 * Lists the orders the server returns for status "8", filtered by a "date" string taken from the
 * fragment arguments, in a pull-to-refresh list with paging. A refresh can start from a pull, the
 * bt_refresh button, or loadData once the fragment is visible and resumed. The layout's onRefresh
 * resets page to 1 and onLoadMore raises it, and both send requestOrders. The callbacks use the
 * page each request was sent with to replace or append rows, and they step the field back after a
 * failed load-more. The kept unbinder releases the view fields in onDestroyView, and the callbacks
 * check refreshLayout for null to detect that.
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

/**
 * 取消订单
 */

public class SearchCancelFragment extends LazyLoadFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Unbinder unbinder;
    private OrderAdapter adapter;
    private int page = 1;

    private boolean resumed = false;

    /**
     * Read once in onCreate; it stays null when there are no arguments or no "date" key.
     */
    private String date;

    @Override
    protected void loadData() {
        if (userVisible && resumed) {
            page = 1;
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (null != arguments) {
            date = arguments.getString("date");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_cancel, null);
        // Kept so onDestroyView can clear the bound fields; the refreshLayout null checks in the
        // callbacks rely on that clearing.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);

        // 8 matches the status "8" sent in every request and the "type" extra passed to
        // OrderDetailActivity.
        adapter = new OrderAdapter(getActivity(), 8);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Item item = adapter.getItems().get(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("orderId", item.order_id);

                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before sending so the field names the page in flight; onFailure lowers it
                // again if that page fails.
                page++;
                requestOrders("biz/waimai/order/items", "8", page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                page = 1;
                requestOrders("biz/waimai/order/items", "8", page);
            }
        });

        refreshLayout.setAutoLoadMore(true);
    }


    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        // Also reset here, though onRefresh sets it to 1 as well once startRefresh runs.
        page = 1;
        refreshLayout.startRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void requestOrders(String url, String status, int page) {

        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("page", page);
            // With a null date, org.json's put removes the key, so the request carries only status
            // and page.
            json.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(url, json.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // The view may have been released while the request was pending; returning early
                // avoids touching cleared fields.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                // A response without a data object leaves the list as it is.
                Data data = bizResponse.data;
                if (data == null) {
                    return;
                }
                List<Item> items = data.items;

                // Uses the page argument, not the field page at response time.
                if (page == 1) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendItems(items);
                    adapter.notifyDataSetChanged();
                }

                // total_count is compared with the string "0"; null or any other value hides the
                // empty view.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int httpCode, String errorMessage) {
                // Done before the null check, so the page is corrected even after the view is
                // gone. If a load-more sent page 3 and the field is still 3, the field becomes 2
                // and the next load-more asks for 3 again; if a refresh has set the field to 1, it
                // stays 1.
                if (page > 1 && SearchCancelFragment.this.page == page) {
                    SearchCancelFragment.this.page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }
        });
    }
}

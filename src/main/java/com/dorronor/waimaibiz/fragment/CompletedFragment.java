/*
 * Shows a paged, pull-to-refresh list of orders requested with status 7. Tapping a row opens the
 * order detail, and the adapter can report actions, of which "eva_reply" opens the evaluation
 * reply screen. All loads go through the refresh layout: a pull, startRefresh, an adapter refresh
 * request, the no-data button or a RefreshEvent carrying "l1" reach onRefresh, which sets page to
 * 1, while scrolling to the bottom reaches onLoadMore, which advances page. Both call loadOrders,
 * and its replies read page to discard or roll back requests that a newer one has overtaken.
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
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CompletedFragment extends LazyLoadFragment {


    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;


    /**
     * Page to request next. A response for page 1 replaces the list; any larger page makes it
     * append.
     */
    private int page = 1;
    /**
     * Set on the first onResume and never cleared, so loadData stays inactive only until the
     * fragment has resumed once.
     */
    private boolean resumed = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 注册
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the views bound in onCreateView, which has already run by this point.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent msg) {
        // Only this exact message triggers a refresh; other RefreshEvent messages are ignored by
        // this fragment.
        if ("l1".equals(msg.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    private OrderAdapter orderAdapter;

    private void initView() {
        SinaRefreshView head = new SinaRefreshView(getActivity());
        head.setArrowResource(R.mipmap.arrow);
        head.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(head);
        com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);
        // The same 7 goes to the adapter, is sent as status in loadOrders and is put in the type
        // extra for OrderDetailActivity.
        orderAdapter = new OrderAdapter(getActivity(), 7);
        listView.setAdapter(orderAdapter);
        // When the adapter asks for a reload, the refresh header is restarted the same way a pull
        // would start it.
        orderAdapter.setRefreshListener(new OrderAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        orderAdapter.setOperateListener(new OrderAdapter.OnOperateListener() {
            @Override
            public void onOperate(String str, int position) {
                Item item = orderAdapter.getItems().get(position);
                // Only the "eva_reply" action is handled; any other action string does nothing.
                if ("eva_reply".equals(str)) {
                    Intent intent = new Intent(getActivity(), EvaluationReplyActivity.class);
                    intent.putExtra("comment_id", item.comment_info.comment_id);
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into the adapter's items, which works
                // because the list has no header views.
                Item item = orderAdapter.getItems().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("orderId", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // page moves before the request goes out, so a late reply can see that a newer
                // request has taken its place.
                page = page + 1;
                loadOrders("biz/waimai/order/items", "7", page);
            }


            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                page = 1;
                loadOrders("biz/waimai/order/items", "7", page);

            }

        });
        refreshLayout.setAutoLoadMore(true);

    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // Refreshes only while the inherited userVisible flag is set and after the first onResume.
        if (userVisible && resumed) {
            page = 1;
            refreshLayout.startRefresh();
        }
    }


    private void refreshList() {
        refreshLayout.startRefresh();
    }

    @OnClick({R.id.bt_refresh})
    public void onClick(View v) {
        if (v.getId() == R.id.bt_refresh) {
            refreshLayout.startRefresh();
        }
    }


    /**
     * 加载数据
     */
    public void loadOrders(String api, String type, final int i) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", type);
            params.put("page", i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, params.toString(),new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // A load-more reply is discarded when page no longer matches it. For example, if
                // page 2 was requested and a pull then set page to 1, the page 2 items are not
                // appended, and only the footer is stopped. Page 1 replies are never discarded
                // here.
                if (i > 1 && i != page) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    // A null data throws here, and the catch below turns it into a toast.
                    Data data = bizResponse.data;
                    List<Item> items = data.items;
                    // Replace or append is chosen from the i argument the request was sent with.
                    if (i == 1) {
                        orderAdapter.setItems(items);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        orderAdapter.appendItems(items);
                        orderAdapter.notifyDataSetChanged();
                    }
                    String count = data.total_count;
                    // The empty view appears only when total_count is exactly "0"; any other
                    // value, including null, hides it.
                    if ("0".equals(count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errNo, String strMsg) {
                // Undoes the page step of a failed load-more only if page still equals it. With i
                // = 3 and page = 3, page becomes 2, so the next load-more asks for page 3 again.
                if (i > 1 && page == i) {
                    page = i - 1;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

}

/*
 * Shows a paged, pull-to-refresh list of orders requested with status "3", and lets the user open
 * an order's details or enter a verification code. initViews runs from onActivityCreated, after
 * onCreateView has bound the views, and wires the adapter and refresh layout. Loads start from
 * startRefresh or from the layout's load-more callback, and both go through requestOrders. The
 * page field tracks the last page asked for, and requestOrders' callbacks either replace or extend
 * the adapter's items and toggle the empty-state view. onResume marks the fragment loaded and
 * calls loadData, which restarts from page 1 while userVisible is true; a RefreshEvent carrying
 * "2" also restarts it.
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
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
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

public class TakeOrderFragment extends LazyLoadFragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Last page requested: refresh sets it to 1, load-more adds 1, and requestOrders' failure
     * callback can step it back.
     */
    private int page = 1;
    /**
     * Set in onResume and never cleared here, so loadData starts nothing until the first onResume
     * has run.
     */
    private boolean loaded = false;
    private OrderAdapter adapter;

    private void initViews() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);

        // The adapter gets the same value 3 that requestOrders sends as status and that the item
        // click passes as the "type" extra.
        adapter = new OrderAdapter(getActivity(), 3);
        // Lets the adapter trigger a full reload through the refresh layout, so the header
        // animation and the page reset both happen.
        adapter.setRefreshListener(() -> refreshList());
        adapter.setOperateListener(new OrderAdapter.OnOperateListener() {
            @Override
            public void onOperate(String type, int position) {
                Item item = adapter.getItems().get(position);
                // Only the "verifi" operation is acted on here; any other type passed by the
                // adapter is ignored.
                if ("verifi".equals(type)) {
                    showVerifyDialog();
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current item list; the detail screen receives
                // this row's order id and type 3.
                Item item = adapter.getItems().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("orderId", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // a() moves to the next page before requesting it, e.g. page 1 becomes 2. The
                // counter is moved back when the request fails.
                page += 1;
                requestOrders("biz/waimai/order/items", "3", page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Hides the empty-state view while reloading; the response decides whether it
                // shows again.
                llNoData.setVisibility(View.GONE);
                // Resetting page before the request makes the success callback replace the list
                // instead of appending to it.
                page = 1;
                requestOrders("biz/waimai/order/items", "3", page);
            }
        });
        // Lets load-more fire when scrolling reaches the end of the list, without a pull-up
        // gesture.
        refreshLayout.setAutoLoadMore(true);
    }

    private void refreshList() {
        // startRefresh shows the header and fires onRefresh, which resets page and requests page
        // 1.
        refreshLayout.startRefresh();
    }

    @Override
    protected void loadData() {
        // userVisible comes from LazyLoadFragment; while it is false nothing is requested.
        if (!userVisible) {
            return;
        }

        // loaded is true only after onResume, so a call before the first resume does not start a
        // refresh.
        if (loaded) {
            page = 1;
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the fields bound in onCreateView, which runs before onActivityCreated.
        initViews();
    }

    @OnClick(R.id.bt_refresh)
    public void onClick(View v) {
        // Only bt_refresh is handled, and the binder registers this method on that button alone.
        switch (v.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so RefreshEvents reach this fragment between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the message "2" starts a refresh; other RefreshEvent messages are ignored by this
        // fragment.
        if ("2".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting loaded before loadData makes the first resume reload the list when the fragment
        // is visible.
        loaded = true;
        loadData();
    }

    /**
     * 请求订单
     */
    public void requestOrders(String url, String status, int page) {
        // The request body is {"status": status, "page": page}; a JSONException is only printed,
        // and the request still goes out with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // finishRefreshing() and finishLoadmore() are called on both success and failure, before the body is read, so
                // they still run if parsing below throws.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    Data data = response.data;
                    List<Item> items = data.items;
                    // This tests the page argument, not the field, so replace-versus-append
                    // follows the page that was requested. Page 1 replaces the list and any later
                    // page appends.
                    if (page == 1) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    // total_count is compared as text, so only exactly "0" shows the empty-state
                    // view; a null count hides it.
                    if ("0".equals(data.total_count)) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure while reading the response, such as a null data, ends in this
                    // toast; the refresh animations have already stopped.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Steps back only a failed load-more whose page is still current. E.g. load-more
                // moves 2 to 3 and page 3 fails: the field returns to 2, so the next load-more
                // asks for 3 again. If a refresh has reset the field to 1 in the meantime, it
                // stays 1.
                if (page > 1 && TakeOrderFragment.this.page == page) {
                    TakeOrderFragment.this.page = page - 1;
                }
            }
        });
    }

    /**
     * 验证验证码
     */
    public void requestVerifyCode(String url, String code) {
        // The body is {"code": code}; the progress indicator shown next is dismissed in both
        // callbacks.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(url, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                Data data = response.data;
                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                // The whole Data response is passed to WaimaiResumeActivity as a Serializable
                // extra under "data".
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(getActivity(), msg);
            }
        });
    }

    public void showVerifyDialog() {
        final SecondCodeDialog dialog = new SecondCodeDialog(getActivity());
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = dialog.getCode();
                // An empty code shows a message instead of sending a request; the dialog closes
                // either way.
                if (Utils2.isEmpty(code)) {
                    ToastUtils2.showToastText(getActivity(), getString(R.string.核销码不能为空));
                } else {
                    // Sends the entered code to biz/quan/get; the result opens
                    // WaimaiResumeActivity, or the server message is shown as a toast.
                    requestVerifyCode("biz/quan/get", code);
                }

                dialog.dismiss();
            }
        });
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning is handed to ScanOrderActivity; the dialog closes once that activity is
                // started.
                Intent intent = new Intent(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

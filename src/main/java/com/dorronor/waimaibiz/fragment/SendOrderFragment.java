/*
 * Shows a pageable list of orders requested with status "2" and lets each row act on its order.
 * onResume marks the fragment loaded, and loadData starts the refresh layout. onRefresh then
 * resets page to 1, onLoadMore asks for the next page, and requestOrders replaces or appends the
 * adapter's items. Row actions reported by the adapter go to updateOrderStatus, which posts the
 * order id to one of three endpoints and on success starts a refresh so the list shows the new
 * state. A RefreshEvent with message "1" on the default EventBus also starts a refresh, from
 * onCreate until onDestroy.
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

import lib.bluetooth.helper.BluetoothHelper;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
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

public class SendOrderFragment extends LazyLoadFragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private OrderAdapter adapter;
    private int page = 1;
    /**
     * Taken from MainActivity.instance in initView; stays null when that static instance is not
     * set.
     */
    private BluetoothHelper bluetoothHelper;
    /**
     * Set by onResume and never reset; loadData needs it together with userVisible.
     */
    private boolean loaded = false;

    private void initView() {
        MainActivity mainActivity = MainActivity.instance;
        if (mainActivity != null) {
            bluetoothHelper = mainActivity.getBluetoothHelper();
        }
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);
        // The value 2 is shared by the adapter, by the status sent in requests and by the detail
        // screen's "type" extra.
        adapter = new OrderAdapter(getActivity(), 2);
        adapter.setRefreshListener(() -> startRefresh());

        // The adapter reports a row action by type and position. The type chooses the endpoint and
        // is passed on as action to pick the toast; a type other than the three below does
        // nothing.
        adapter.setOperateListener(new OrderAdapter.OnOperateListener() {
            @Override
            public void onOperate(String type, int pos) {
                Item item = adapter.getItems().get(pos);
                if ("shop_send".equals(type)) {
                    updateOrderStatus("biz/waimai/order/pei", item.order_id,"shop_send" );
                }else if ("shop_qiang".equals(type)){
                    // shop_qiang goes to the v3 path, unlike the other two actions.
                    updateOrderStatus("biz/v3/waimai/order/qiang", item.order_id,"shop_qiang" );
                }else if ("complete".equals(type)){
                    updateOrderStatus("biz/waimai/order/delivered", item.order_id,"complete" );
                }
            }
        });
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes adapter.getItems() directly, as no header views are added to
                // the list.
                Item item = adapter.getItems().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("orderId", item.order_id);
                startActivity(intent);
            }

        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request so the field names the page last asked for; onFailure
                // steps it back if the request fails.
                page++;
                requestOrders("biz/waimai/order/items", "2", page);

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // Page 1 makes the response replace the list instead of appending to it.
                page = 1;
                requestOrders("biz/waimai/order/items", "2", page);
            }
        });
        refreshLayout.setAutoLoadMore(true);
    }

    private void startRefresh() {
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

    /**
     * The switch has only the bt_refresh case, the one id the binder wires to this method. The
     * page reset happens in onRefresh, which the refresh leads to.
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
        // Paired with the unregister call in onDestroy, so events reach this fragment from
        // creation until destruction, independent of the view's lifecycle.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_order, null);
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
        // Only the message "1" leads to startRefresh(). Other RefreshEvent messages are ignored.
        if ("1".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loaded = true;
        loadData();
    }

    public void requestOrders(String url, String status, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            // The body carries only status and page.
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String req = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, req, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse res) {
                // Both indicators are stopped because this callback answers refreshes and
                // load-mores alike.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    // If res.data is null, reading data.items throws and the catch shows a short
                    // toast instead; the indicators are already stopped by then.
                    Data data = res.data;
                    List<Item> items = data.items;
                    // Reads the parameter, not the field, so replace or append follows the page
                    // that was requested.
                    if (page == 1) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.appendItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    // total_count is compared as the string "0"; any other value hides the
                    // placeholder.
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
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Step back so the same page is requested again on the next load more.
                if (page > 1 && SendOrderFragment.this.page == page) {
                    SendOrderFragment.this.page--;
                }
            }

            @Override
            public void goLogin() {
                // A login demand from the server is handed to Utils2.logout with the current
                // activity.
                Utils2.logout(getActivity());
            }
        });
    }

    /**
     * Posts only the order id. action is not sent and only decides which toast a success shows.
     */
    public void updateOrderStatus(String url, String order_id,final String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestJson = jsonObject.toString();

        // Shown before the request goes out. Both onSuccess and onFailure dismiss it.
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(url, requestJson, new HttpRequestCallback() {
            public void onSuccess(BizResponse res) {
                ProgressHelper.dismissProgress();
                // startRefresh() runs after every successful status change, before the toast.
                refreshLayout.startRefresh();

                // shop_send and shop_qiang show the same string resource; complete shows its own.
                if("shop_send".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.开始配送), R.mipmap.ic_success);
                }else if ("shop_qiang".equals(action)){
                    ToastUtils2.showCustomToast(getString(R.string.开始配送), R.mipmap.ic_success);
                }else if ("complete".equals(action)){
                    ToastUtils2.showCustomToast(getString(R.string.配送完成), R.mipmap.ic_success);
                }
            }


            // A failure shows the server's message and leaves the list as it is, with no refresh.
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}

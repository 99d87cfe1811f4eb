/*
 * Shows a paged, pull-to-refresh list of orders requested with status "6", and lets the user act
 * on each one: dispatch, grab, mark delivered, print a receipt or verify a code. initViews runs
 * from onActivityCreated once onCreateView has bound the views. It takes the Bluetooth helper from
 * MainActivity.instance and wires the adapter and refresh layout. Loads go through requestOrders,
 * which replaces or extends the adapter's items according to the requested page. Order actions go
 * through updateOrderStatus, which posts the order id, restarts the list from page 1 on success
 * and then shows a toast or prints. onResume marks the fragment loaded and calls loadData, and a
 * RefreshEvent carrying "l0" also reloads the list.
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
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
import com.dorronor.waimaibiz.util.OrderPrintHelper2;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ReceiptPrinter;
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

public class ToOrderFragment extends LazyLoadFragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Last page requested: refresh sets it to 1, load-more adds 1, and a failed load-more can step
     * it back.
     */
    private int page = 1;

    /**
     * Only ever set, in onResume; loadData starts nothing before that.
     */
    private boolean loaded = false;
    private OrderAdapter adapter;
    /**
     * Stays null if MainActivity.instance was null when initViews ran; the print action wraps it
     * in a ReceiptPrinter as it is.
     */
    private BluetoothHelper printer;

    private void initViews() {
        // The helper is read once here, so a MainActivity instance that appears later is not
        // picked up by this fragment.
        MainActivity instance = MainActivity.instance;
        if (instance != null) {
            printer = instance.getBluetoothHelper();
        }

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);

        // Uses 6, the same value that requestOrders sends as status and that the item click passes
        // as the "type" extra.
        adapter = new OrderAdapter(getActivity(), 6);
        adapter.setRefreshListener(() -> refreshList());
        adapter.setOperateListener(new OrderAdapter.OnOperateListener() {
            @Override
            public void onOperate(String type, int position) {
                Item item = adapter.getItems().get(position);
                // Each action type maps to its own endpoint. Every type except "verifi" posts the
                // order id through updateOrderStatus, and unknown types are ignored.
                if ("shop_send".equals(type)) {
                    updateOrderStatus("biz/waimai/order/pei", item.order_id, "shop_send");
                } else if ("shop_qiang".equals(type)) {
                    updateOrderStatus("biz/v3/waimai/order/qiang", item.order_id, "shop_qiang");
                } else if ("complete".equals(type)) {
                    updateOrderStatus("biz/waimai/order/delivered", item.order_id, "complete");
                } else if ("verifi".equals(type)) {
                    showVerifyDialog();
                } else if ("print".equals(type)) {
                    // Printing first fetches the order detail, and updateOrderStatus prints from
                    // that response.
                    updateOrderStatus("biz/waimai/order/detail", item.order_id, "print");
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets this row's order id and type 6.
                Item item = adapter.getItems().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderDetailActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("orderId", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // a() moves to the next page before requesting it, e.g. page 2 becomes 3. The
                // counter is moved back when the request fails.
                page += 1;
                requestOrders("biz/waimai/order/items", "6", page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Hides the empty-state view until the response decides again; setting page 1
                // makes the response replace the list.
                llNoData.setVisibility(View.GONE);
                page = 1;
                requestOrders("biz/waimai/order/items", "6", page);
            }
        });
        // Load-more fires on reaching the end of the list, without a pull-up gesture.
        refreshLayout.setAutoLoadMore(true);
    }

    private void refreshList() {
        // startRefresh shows the header and fires onRefresh, which resets page to 1 and requests
        // it.
        refreshLayout.startRefresh();
    }

    @Override
    protected void loadData() {
        // userVisible comes from LazyLoadFragment; nothing loads while it is false.
        if (!userVisible) {
            return;
        }

        // loaded is true only after onResume, so an earlier call does not start a refresh.
        if (loaded) {
            page = 1;
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs the views bound in onCreateView, which runs before this.
        initViews();
    }

    @OnClick(R.id.bt_refresh)
    public void onClick(View v) {
        // Only bt_refresh reaches this method, through the binder's listener.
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
        View view = inflater.inflate(R.layout.fragment_to_order, null);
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
        // Only the message "l0" reloads this list; other messages are ignored here.
        if ("l0".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded must be set before loadData, or the first resume would not reload the list.
        loaded = true;
        loadData();
    }

    /**
     * 请求订单
     */
    public void requestOrders(String url, String status, int page) {
        // The request body is {"status": status, "page": page}; a JSONException is only printed,
        // and the request is still sent.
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
                // finishRefreshing() and finishLoadmore() are called on both success and failure, before the body is read.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = response.data;
                List<Item> items = data.items;
                // This tests the page argument, not the field, so replace-versus-append follows
                // the page that was requested. Page 1 replaces the list and any later page
                // appends.
                if (page == 1) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendItems(items);
                    adapter.notifyDataSetChanged();
                }
                // total_count is compared as text: only exactly "0" shows the empty-state view,
                // and a null count hides it.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back only a failed load-more whose page is still current. E.g. load-more
                // moves 3 to 4 and page 4 fails: the field returns to 3, so the next load-more
                // retries 4. If a refresh has set the field to 1 in the meantime, it stays 1.
                if (page > 1 && ToOrderFragment.this.page == page) {
                    ToOrderFragment.this.page = page - 1;
                }
            }
        });
    }

    /**
     * 提交订单操作，成功后刷新列表
     */
    public void updateOrderStatus(String url, final String orderId, final String type) {
        // Every action sends only {"order_id": orderId}, so the url alone selects what the server
        // does.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        // The progress indicator is dismissed first in both callbacks.
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(url, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // The list reloads from page 1 for every action type, including print, before the
                // toast or the printing.
                refreshLayout.startRefresh();
                try {
                    if ("shop_send".equals(type)) {
                        ToastUtils2.showCustomToast(getString(R.string.开始配送), R.mipmap.ic_success);
                    } else if ("shop_qiang".equals(type)) {
                        // Grabbing an order uses the same string resource as shop_send.
                        ToastUtils2.showCustomToast(getString(R.string.开始配送), R.mipmap.ic_success);
                    } else if ("complete".equals(type)) {
                        ToastUtils2.showCustomToast(getString(R.string.配送完成), R.mipmap.ic_success);
                    } else if ("print".equals(type)) {
                        // For print, the response is the order detail from
                        // biz/waimai/order/detail. It is printed through a ReceiptPrinter that
                        // wraps the Bluetooth helper.
                        Data data = response.data;
                        ReceiptPrinter receiptPrinter = new ReceiptPrinter(printer);
                        OrderPrintHelper2.printOrder(getActivity(), receiptPrinter, orderId, data);
                    }
                } catch (Exception e) {
                    // Any exception from the toasts or from printing ends in this toast; the list
                    // refresh has already started.
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(getActivity(), msg);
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
                // The whole Data response is passed to WaimaiResumeActivity under "data" as a
                // Serializable extra.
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
                    // Posts the code to biz/quan/get; success opens WaimaiResumeActivity, and
                    // failure shows the server message.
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
                // The scanner screen takes over entry of the code, and the dialog closes once it
                // is started.
                Intent intent = new Intent(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

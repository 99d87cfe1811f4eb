/*
 * Displays a paged list of orders fetched for the date passed in the fragment arguments, with
 * pull-to-refresh and automatic load-more. onCreateView binds the views, and onActivityCreated
 * then runs initViews to wire the refresh layout, the adapter and its row actions. The first fetch
 * starts once loadData sees the fragment both visible and resumed. fetchOrders posts the date and
 * page, replaces or appends rows, and steps the shared pageNo back when a load-more fails. Row
 * actions go through operateOrder, which refreshes the list on success and can chain a detail
 * request that prints the order.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import lib.bluetooth.helper.BluetoothHelper;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.activity.AdvanceOrderDetailActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.adapter.AdvanceOrderAdapter;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
import com.dorronor.waimaibiz.util.OrderPrintHelper2;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ReceiptPrinter;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOrderFragment extends LazyLoadFragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.bt_refresh)
    Button btRefresh;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Page of the most recent request. A response for page 1 replaces the list; any higher
     * page appends to it.
     */
    private int pageNo;
    private AdvanceOrderAdapter adapter;
    private boolean resumed = false;
    private BluetoothHelper printer;
    private String date;
    /**
     * The fragment must be created with an arguments bundle, whose date entry becomes the filter
     * for every list request. The printer is taken from MainActivity's static instance only when
     * one exists; otherwise it stays null.
     */
    private void initViews() {
        date = getArguments().getString("date");
        Log.e("SimpleDateFormat", "initData: "+date );
        MainActivity activity = MainActivity.instance;
        if (activity != null) {
            printer = activity.getBluetoothHelper();
        }
        final SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        final com.lcodecore.tkrefreshlayout.footer.LoadingView footerView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);
        adapter = new AdvanceOrderAdapter(getActivity());
        // Today is computed in the GMT+08:00 zone whatever the device zone is, and Calendar.MONTH
        // is zero-based, hence the +1. The built string has no zero padding, so a single-digit
        // month or day matches only a date argument written in the same unpadded form.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // today's date gets status 0, any other (or missing) date gets status 1
        if (!TextUtils.isEmpty(date) && date.equals(year + "-" + month + "-" + day)) {
            Log.e("SimpleDateFormat", "TextUtils0: "+date );
            adapter.setOrderStatus(0);
        } else {
            Log.e("SimpleDateFormat", "TextUtils1: "+date);
            adapter.setOrderStatus(1);
        }
        adapter.setListener(new AdvanceOrderAdapter.OrderActionListener() {
            @Override
            public void onAction(String action, int position) {
                // position indexes the adapter's current rows, so the action applies to whatever
                // list was last set or appended.
                Item item = adapter.getItems().get(position);
                // The action string selects the endpoint and also becomes the tag that
                // operateOrder uses to choose its success follow-up. Any other action string is
                // ignored.
                if ("cancel".equals(action)) {
                    operateOrder("biz/waimai/order/cancel", item.order_id, "cancel");
                } else if ("eatout".equals(action)) {
                    operateOrder("biz/waimai/order/apply_delivery", item.order_id, "eatout");
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = adapter.getItems().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), AdvanceOrderDetailActivity.class);
                // The detail screen receives type 6 and the id under the key order_id.
                intent.putExtra("type", 6);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter is advanced before the request. fetchOrders' failure handler steps
                // it back, so the same page is requested again on the next load-more.
                pageNo++;
                fetchOrders("biz/waimai/order/yuding", date, pageNo);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The empty-state panel is hidden while reloading, and the response decides
                // whether it shows again.
                llNoData.setVisibility(View.GONE);
                pageNo = 1;
                fetchOrders("biz/waimai/order/yuding", date, pageNo);
            }
        });

        // Turns on the layout's automatic load-more, which ends in the onLoadMore handler above.
        refreshLayout.setAutoLoadMore(true);
    }

    @Override
    protected void loadData() {
        // Loading happens only when the fragment is visible to the user and has been resumed.
        // startRefresh drives onRefresh, which issues the page 1 request.
        if (userVisible && resumed) {
            pageNo = 1;
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the ButterKnife fields are already set when initViews
        // uses them.
        initViews();
    }

    @OnClick({R.id.bt_refresh, R.id.ll_no_data})
    public void onClick(View view) {
        // Of the two ids bound to this method, only bt_refresh has a branch; it restarts the
        // refresh just as a pull would.
        switch (view.getId()) {
            case R.id.bt_refresh:
                refreshLayout.startRefresh();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife.bind then fills the annotated
        // fields from this root.
        View rootView = inflater.inflate(R.layout.fragment_to_order, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Setting resumed before loadData means every resume while the fragment is visible reloads
        // page 1.
        resumed = true;
        loadData();
    }

    /**
     * The status argument is sent under the date key together with the page. The pageNo parameter
     * shadows the field, so the callbacks read the requested page, while
     * AdvanceOrderFragment.this.pageNo is the shared counter.
     */
    public void fetchOrders(String api, String status, int pageNo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("date", status);
            obj.put("page", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest(api, obj.toString(), new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // Both indicators are stopped because the request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Only a failed load-more that is still the latest page is rolled back. With the
                // counter at 3 and page 3 failing, it drops to 2 and the next load-more asks for
                // page 3 again. If a refresh has reset the counter to 1 meanwhile, it is left
                // alone.
                if (pageNo > 1 && AdvanceOrderFragment.this.pageNo == pageNo) {
                    AdvanceOrderFragment.this.pageNo--;
                }
            }

            @Override
            public void onSuccess(BizResponse resp) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = resp.data;
                List<Item> items = data.items;
                // This reads the pageNo argument, so only a response to a page 1 request
                // replaces the list.
                if (pageNo == 1) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendItems(items);
                    adapter.notifyDataSetChanged();
                }
                // total_count is compared as a string, so only exactly "0" shows the empty panel.
                if ("0".equals(data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Posts the order id to api with a progress dialog shown until either callback runs. On
     * success the list is always refreshed first, and tag then picks the follow-up: a toast for
     * cancel or eatout, or printing from the returned data for print.
     */
    public void operateOrder(String api, final String orderId, final String tag) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String req = obj.toString();
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(api, req, new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse resp) {
                ProgressHelper.dismissProgress();
                refreshLayout.startRefresh();
                if ("cancel".equals(tag)) {
                    ToastUtils2.showCustomToast(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(tag)) {
                    ToastUtils2.showCustomToast(getString(R.string.出餐成功), R.mipmap.ic_success);
                    // When the stored auto flag is on, a successful delivery request chains a
                    // detail request for the same order with tag print, so the receipt is printed
                    // from the fetched order data.
                    if (Hawk.get("auto", false)) {
                        operateOrder("biz/waimai/order/detail", orderId, "print");
                    }
                } else if ("print".equals(tag)) {
                    Data data = resp.data;
                    new ReceiptPrinter(printer);
                    // The number of copies comes from the stored print_num setting, default 1; a
                    // value of 0 or less prints nothing.
                    int num = Hawk.get("print_num", 1);
                    for (int i = 0; i < num; i++) {
                        OrderPrintHelper2.printOrder(getActivity(), null, orderId, data);
                    }
                }
            }
        });
    }

    /**
     * Posts the code and, on success, opens WaimaiResumeActivity with the response data as a
     * serializable extra under the key data.
     */
    public void verifyCode(String api, String code) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String req = obj.toString();
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(api, req, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse resp) {
                ProgressHelper.dismissProgress();
                Data data = resp.data;
                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }
        });
    }

    public void showVerifyDialog() {
        final SecondCodeDialog dialog = new SecondCodeDialog(getActivity());
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = dialog.getCode();
                // An empty code only shows a toast, and the dialog is dismissed in either case.
                if (Utils2.isEmpty(code)) {
                    ToastUtils2.showToastText(getActivity(), getString(R.string.核销码不能为空));
                } else {
                    verifyCode("biz/quan/get", code);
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
                // The scan button hands over to ScanOrderActivity and closes the dialog.
                Intent intent = new Intent(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

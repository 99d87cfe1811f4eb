/*
 * Shows a paged list of orders fetched with status "1", with pull-to-refresh, automatic load-more,
 * and per-order actions to cancel (with a reason chosen in another activity) or accept (with a
 * confirm dialog for scheduled orders). The lifecycle sets the order of calls: onCreate registers
 * for EventBus, onCreateView binds the views, onActivityCreated runs initViews, which needs those
 * views, and onResume marks the fragment resumed and calls loadData. Most refreshes go through
 * refreshLayout.startRefresh, whose onRefresh listener reloads page 1 via loadOrderItems, while
 * load-more appends later pages. pageIndex is the state these paths share. An accepted order can
 * be printed over Bluetooth when the stored autoPrint value is true.
 */
package com.dorronor.waimaibiz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;
import com.dorronor.waimaibiz.adapter.OrderAdapter;
import com.dorronor.waimaibiz.dialog.TipDialog;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.util.OrderPrintHelper2;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ReceiptPrinter;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renbevan.mapwrapper.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveOrderFragment extends LazyLoadFragment {
    public static final String TAG = ReceiveOrderFragment.class.getSimpleName();
    @BindView(R.id.layout)
    LinearLayout Toplayout;
    @BindView(com.mirara.waimaibiz.R.id.list_view)
    ListView listView;
    @BindView(com.mirara.waimaibiz.R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(com.mirara.waimaibiz.R.id.ll_no_data)
    LinearLayout llNoData;
    private TipDialog preorderDialog;
    private BluetoothHelper bluetoothHelper;
    private OrderAdapter orderAdapter;
    /**
     * Reset to 1 by onRefresh, loadData and resetAndRefresh, and incremented by onLoadMore. The
     * success handler reads the page that was sent, not this field, to choose between replacing
     * and appending.
     */
    private int pageIndex = 1;
    /**
     * Only onResume sets this, and nothing in this class sets it back, so after the first resume
     * loadData depends on userVisible alone.
     */
    private boolean isResumed = false;
    private PopupWindow popupWindow;
    /**
     * loadConfig fills this from data.refuse with addAll, adding to any entries already present.
     */
    private ArrayList<String> refuseReasons = new ArrayList<>();
    /**
     * Sends the config request with a null body. Any exception while reading the response, such as
     * a missing data or refuse field, is caught and shown as a toast rather than thrown.
     */
    private void loadConfig(){
        HttpRequestUtil.httpRequest("biz/waimai/app/config",null,new HttpRequestCallback(){
            @Override
            public void onSuccess(BizResponse bizResponse) {
                try {
                    if(bizResponse.error.equals("0")){
                        refuseReasons.addAll(bizResponse.data.refuse);
                    }
                }catch (Exception exp){
                    Toast.makeText(getActivity(),"出现异常！",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int i, String s) {
                Log.e(TAG, "onFailure: " + i+":"+s);
            }
            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }
        });

    }

    /**
     * Runs from onActivityCreated, after ButterKnife.bind in onCreateView, because it uses
     * refreshLayout and listView right away.
     */
    private void initViews(){
        loadConfig();
        // When MainActivity.instance is null, bluetoothHelper stays null and is later passed as is to
        // ReceiptPrinter.
        if(MainActivity.instance != null){
            bluetoothHelper = MainActivity.instance.getBluetoothHelper();
        }
        preorderDialog = new TipDialog(getActivity());
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(com.mirara.waimaibiz.R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);
        orderAdapter = new OrderAdapter(getActivity(),1);
        orderAdapter.setEmptyVisible(true);
        // Both adapter callbacks do the same thing: startRefresh, which fires onRefresh below and
        // reloads page 1.
        orderAdapter.setReloadListener(() -> refreshOrderList());
        orderAdapter.setRefreshListener(() -> reloadOrderList());
        orderAdapter.setOperateListener(new OrderAdapter.OnOperateListener() {
            @Override
            public void onOperate(String operation, int position) {
                // position indexes the adapter's current items, so it only holds while the list
                // has not been replaced since the row was drawn.
                final Item item = orderAdapter.getItems().get(position);
                if("cancel".equals(operation)){
                    startActivityForResult(SelectReasonActivity.createIntent(getContext(),item.order_id),REQUEST_CODE_CANCEL);
                }else if("receive".equals(operation)){
                    // 订餐单特殊处理
                    if(item.pei_time.equals("0")){// 立即送餐
                        changeOrderStatus("biz/waimai/order/jiedan",item.order_id,"receive");
                    }else{// 预定订单
                        // Any pei_time other than "0" is treated as a timestamp and shown in the
                        // tip as MM-dd HH:mm.
                        preorderDialog.setTitleText("预订单");
                        preorderDialog.setTip("该订单是预订单\n预计送达时间" + Utils2.formatTimestampString(item.pei_time,"MM-dd HH:mm"));
                        // The dialog is shared, so its listeners are set again on each tap and the
                        // confirm button acts on the item tapped last.
                        preorderDialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeOrderStatus("biz/waimai/order/jiedan",item.order_id,"receive");
                                preorderDialog.dismiss();
                            }
                        });
                        preorderDialog.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                preorderDialog.dismiss();
                            }
                        });
                        preorderDialog.show();
                    }
                }
            }
        });
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Item item = orderAdapter.getItems().get(position);
                Intent intentdetail = new Intent();
                intentdetail.setClass(getActivity(), OrderDetailActivity.class);
                // The detail screen gets type 1 and the order id. The Item itself is not passed.
                intentdetail.putExtra("type", 1);
                intentdetail.putExtra("orderId", item.order_id);
                startActivity(intentdetail);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request. A failed load rolls it back, so the next
                // load-more asks for the same page again.
                pageIndex++;
                loadOrderItems("biz/waimai/order/items","1",pageIndex);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The empty-state view is hidden before the page-1 reload.
                llNoData.setVisibility(View.GONE);
                pageIndex = 1;
                loadOrderItems("biz/waimai/order/items","1",pageIndex);
            }
        });
        // Auto load-more feeds the onLoadMore handler above as well as manual pull-up.
        refreshLayout.setAutoLoadMore(true);
    }
    private void refreshOrderList(){
        refreshLayout.startRefresh();
    }
    private void reloadOrderList(){
        refreshLayout.startRefresh();
    }
    /**
     * Ties the startActivityForResult call in the cancel action to the branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CANCEL = 0x12;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped here, so the cancel branch below only reads extras from an OK
        // result.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_CANCEL:
                String reason = data.getStringExtra("reason");
                String orderId = data.getStringExtra("orderId");
                cancelOrder(reason,orderId);
                break;
        }
    }
    /**
     * Posts order_id and reason. On error "0" it reloads page 1 directly through loadOrderItems,
     * without the refresh header. Any other error shows the server message. Exceptions while
     * building the request are printed and the cancel is not sent.
     */
    private void cancelOrder(String reason,String orderId){
        try {
            JSONObject jo = new JSONObject();
            jo.put("order_id",orderId);
            jo.put("reason",reason);
            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", jo.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse bizResponse) {
                    ProgressHelper.dismissProgress();
                    if(bizResponse.error.equals("0")){
                        ToastUtils2.showToastText(getContext(),"弃单成功！");
                        // The reset keeps the next load-more asking for page 2 after the list goes
                        // back to page 1.
                        pageIndex = 1;
                        loadOrderItems("biz/waimai/order/items", "1", 1);
                    }else {
                        ToastUtils2.showToastText(getContext(),bizResponse.message);
                    }
                }
                @Override
                public void onFailure(int i, String s) {
                    ProgressHelper.dismissProgress();
                }
                @Override
                public void goLogin() {
                    Utils2.logout(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void loadData() {
        // Both flags must be true, so calling this while hidden or before onResume does nothing.
        if(userVisible && isResumed){
            pageIndex = 1;
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }
    @OnClick(com.mirara.waimaibiz.R.id.bt_refresh)
    public void onClick(View view){
        // The ID check keeps the refresh limited to bt_refresh, even though the binder attaches
        // this handler only to that button.
        if(view.getId() == com.mirara.waimaibiz.R.id.bt_refresh){
            refreshLayout.startRefresh();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Between the two calls, RefreshEvent posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and not attached, so it returns the layout's own root for
        // the fragment to host.
        View rootView = inflater.inflate(com.mirara.waimaibiz.R.layout.fragment_receive_order,null,false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event){
        // Only a message of "0" starts a refresh. Other RefreshEvent values are ignored here.
        if("0".equals(event.getmMsg())){
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        loadData();
    }

    /**
     * Posts status and page to action. The same callback serves refresh and load-more, so both
     * indicators are stopped on every outcome. Error "101" finishes the host activity. Other error
     * codes change nothing but the indicators.
     */
    public void loadOrderItems(String action, String status, int page){
        JSONObject jo = new JSONObject();
        try {
            jo.put("status",status);
            jo.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(action, jo.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                try {
                    if("0".equals(bizResponse.error)){
                        List<Item> list = bizResponse.data.items;
                        // Uses the page that was sent, so only a page 1 response replaces the list.
                        if(page == 1){
                            orderAdapter.setItems(list);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            orderAdapter.appendItems(list);
                            orderAdapter.notifyDataSetChanged();
                        }
                        // Runs after each successful page, including appended ones, and expects
                        // MainActivity.instance to be set. An exception thrown here is caught
                        // below and shown as a toast.
                        MainActivity.instance.checkAppVersion(false);
                    } else if("101".equals(bizResponse.error)){
                        getActivity().finish();
                    }
                }catch (Exception exp){
                    Toast.makeText(getActivity(),"出现异常！",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int i, String s) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back only the page this request bumped. For example, load-more moves
                // pageIndex from 1 to 2 and page 2 fails, so pageIndex goes back to 1. If a
                // refresh has reset pageIndex to 1 in the meantime, 1 != 2 and it stays as is.
                if(page > 1 && pageIndex == page){
                    pageIndex = page - 1;
                }
                Log.e(TAG, "onFailure: " + i + ":" + s);
            }

            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }
        });
    }
    /**
     * method picks the follow-up. "receive" may chain a "print" call to biz/waimai/order/detail
     * for the same order id; "print" prints from that response's data. onFailure dismisses the
     * progress and shows the message.
     */
    public void changeOrderStatus(final String action, final String orderID,final String method){
        // Each call shows its own progress indicator, and the chained "print" call shows a second
        // one after the first is dismissed in onSuccess.
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id",orderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.showProgress(getActivity());
        HttpRequestUtil.httpRequest(action, jo.toString(), new HttpRequestCallback() {
            @Override
            public void goLogin() {
                Utils2.logout(getActivity());
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                // onSuccess picks a branch by method without checking bizResponse.error first.
                if("cancel".equals(method)){
                    refreshLayout.startRefresh();
                    ToastUtils2.showCustomToast(getString(com.mirara.waimaibiz.R.string.放弃订单成功),com.mirara.waimaibiz.R.mipmap.ic_success);
                }else if("receive".equals(method)){
                    refreshLayout.startRefresh();
                    ToastUtils2.showCustomToast(getString(com.mirara.waimaibiz.R.string.接单成功),com.mirara.waimaibiz.R.mipmap.ic_success);
                    // autoPrint is read from ValueStoreUtil on every accepted order. A missing
                    // value counts as false, so no detail request is made.
                    Boolean autoPrint = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");
                    if(autoPrint == null){
                        autoPrint = false;
                    }
                    if(autoPrint){
                        changeOrderStatus("biz/waimai/order/detail",orderID,"print");
                    }
                }else if("print".equals(method)){
                    Data data = bizResponse.data;
                    // A new ReceiptPrinter wraps the shared bluetoothHelper on each print, and the
                    // order id and detail data go to OrderPrintHelper2 together.
                    ReceiptPrinter printer = new ReceiptPrinter(bluetoothHelper);
                    OrderPrintHelper2.printOrder(getActivity(),printer,orderID,data);
                }
            }
            @Override
            public void onFailure(int i, String s) {
                ProgressHelper.dismissProgress();
                ToastUtils2.showToastText(getContext(), s);
            }
        });
    }

    /**
     * Public entry point. Its pageIndex reset matches the one onRefresh does after startRefresh
     * fires.
     */
    public void resetAndRefresh(){
        pageIndex = 1;
        refreshLayout.startRefresh();
    }
}

/*
 * Shows one takeaway order fetched from the server and lets the merchant act on it. onCreate binds
 * the views, and initViews reads the order id from the intent and wires pull-to-refresh. Each
 * onResume starts a refresh that calls loadOrderDetail, whose success callback stores orderData
 * and rebuilds the goods list, fee rows, address, delivery and bottom action buttons. Each bottom
 * button carries an action string in its tag, which handleAction routes to an OrderViewModel call,
 * a dialog or another screen; the activity observes the view model's operation result and
 * refreshes again when it is true. Printing goes to a saved Bluetooth printer or, when none is
 * saved and the "cloud" flag is set, to the active printers found by checkPrinters.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PriceItemModel;
import com.biz.httputils.mode.ProductInfo;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.WaimaiOrderPrint;
import com.common.utils.NumberParse;
import com.common.service.BleService;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.adapter.OrderLogsAdapter;
import com.dorronor.waimaibiz.dialog.CallPhoneDialog;
import com.dorronor.waimaibiz.dialog.EditDialog;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.dorronor.waimaibiz.dialog.SecondCodeDialog;
import com.dorronor.waimaibiz.dialog.TipDialog;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.util.ButtonConfig;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.OrderButtons;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ReceiptPrinter;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.viewmodel.OrderViewModel;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.bluetooth.helper.BluetoothHelper;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    /**
     * Request code for SelectReasonActivity. onActivityResult matches it and then submits the
     * cancellation with the chosen reason.
     */
    private static final int REQUEST_CANCEL_ORDER = 18;
    /**
     * Intent extra key that newIntent writes and initViews reads to get the order to show.
     */
    private static final String ORDER_ID_EXTRA = "orderId";
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.cl_address_info)
    ConstraintLayout clAddressInfo;
    @BindView(R.id.cl_delivery_way)
    ConstraintLayout clDeliveryWay;
    @BindView(R.id.cl_order_status)
    ConstraintLayout clOrderStatus;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.cl_goods_price_info)
    ConstraintLayout clGoodsPriceInfo;
    @BindView(com.renbevan.mapwrapper.R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tag8)
    TextView tag8;
    @BindView(R.id.tag5)
    TextView tag5;
    
    /**
     * Id of the order on screen, taken from the intent in initViews and sent in the body of every
     * order request.
     */
    private String orderId;
    /**
     * Read from the "type" extra, and -1 when that extra is absent, as it is for intents built by
     * newIntent.
     */
    private int orderType;

    /**
     * Colour strings from the color_list array, cycled over baskets by index. They must be loaded
     * before the first successful detail response, which only comes after onResume.
     */
    private String[] colorList;
    /**
     * Null until the first detail load succeeds and replaced by each later load. handleAction,
     * printing and the reserve dialog read it, so their buttons only exist after a load.
     */
    private Data orderData;
    private OrderLogsAdapter logsAdapter;
    /**
     * Link from the latest detail response, opened when the order status row is tapped. It is null
     * before the first load.
     */
    private String logLink;
    /**
     * Taken from MainActivity when it has a live instance, otherwise left null.
     */
    private BluetoothHelper bluetoothHelper;
    private OrderViewModel orderViewModel;
    private TipDialog reminderDialog;


    private boolean hasPrinterChecked = false;
    private boolean hasLoadedDetail = false;

    /**
     * Every return to the foreground reloads the order, so changes made on the reply, evaluation
     * or cancel screens appear when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.startRefresh();
    }

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_status_label)
    TextView tvOrderStatusLabel;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.ll_goods_info_container)
    LinearLayout llGoodsInfoContainer;
    @BindView(R.id.ll_price_info_container)
    LinearLayout llPriceInfoContainer;
    @BindView(R.id.tv_customer_pay)
    TextView tvCustomerPay;
    @BindView(R.id.tv_expect_income)
    TextView tvExpectIncome;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.group_receive_info)
    Group groupReceiveInfo;
    @BindView(R.id.tv_receive_person_name)
    TextView tvReceivePersonName;
    @BindView(R.id.tv_receive_preson_phone_num)
    TextView tvReceivePresonPhoneNum;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_deliveried_time)
    TextView tvDeliveriedTime;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_delivery_way)
    TextView tvDeliveryWay;
    @BindView(R.id.tv_delivery_person_name)
    TextView tvDeliveryPersonName;
    @BindView(R.id.tv_delivery_preson_phone_num)
    TextView tvDeliveryPresonPhoneNum;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private LayoutInflater inflater;
    private CurrencyFormatter priceFormatter;
    /**
     * Price explanation sections from the latest response, shown by the question icon. It is null
     * until a load succeeds.
     */
    private List<List<PriceItemModel>> priceDescList;
    @BindView(R.id.iv_to_map)
    ImageView ivToMap;
    @BindView(R.id.iv_customer_call)
    ImageView ivCustomerCall;
    @BindView(R.id.iv_huodao)
    ImageView ivHuodao;

    /**
     * Filled asynchronously by loadRefuseReasons, which appends to it, so each successful call
     * adds the server's reasons again.
     */
    private ArrayList<String> refuseReasons = new ArrayList<>();
    private PopupWindow popupWindow;
    private int pageSource;

    /**
     * Must run after ButterKnife.bind because it touches bound views. bluetoothHelper stays null when
     * MainActivity has no live instance.
     */
    private void initViews() {
        // Needs the views already bound, because it sets titles and configures refreshLayout and
        // multiStateView.
        priceFormatter = CurrencyFormatter.getInstance();
        loadRefuseReasons();
        if (MainActivity.instance != null) {
            bluetoothHelper = MainActivity.instance.getBluetoothHelper();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        // The key matches newIntent, so an intent from newIntent always carries the id.
        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        orderType = getIntent().getIntExtra("type", -1);
        // Pull-down header whose arrow and text colour are set here before it is attached to
        // refreshLayout.
        SinaRefreshView headerView = new SinaRefreshView(this);

        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        reminderDialog = new TipDialog(this);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView loadingView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // A pull refresh reloads the same order. Load-more is turned off below, so onLoadMore
        // never has work to do.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadOrderDetail("biz/waimai/order/detail", orderId, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setEnableLoadmore(false);

        // When the layout for state 10004 is inflated, its button reloads the order, so a retry is
        // possible from that state.
        multiStateView.setOnInflateListener(new me.xdj.view.MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int stateId, View inflatedView) {
                if (stateId == 10004) {
                    inflatedView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadOrderDetail("biz/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });
        // The view stays in state 10002 until the first response; a successful load then sets
        // state 10001 and a failed one 10003.
        multiStateView.setViewState(10002);
    }

    /**
     * Bound to the view model's operation result. true starts a refresh, which reloads the order
     * through the listener set in initViews, and false leaves the screen as it is.
     */
    private void onRefreshState(Boolean success) {
        if (success) {
            refreshLayout.startRefresh();
        }
    }


    /**
     * Turns the show_btn map into the list of buttons to show, builds their views and lays them
     * out in the bottom bar.
     */
    private OrderButtons goodsViewHelper = new OrderButtons();

    /**
     * Only the order id is put in the intent, so orderType in the opened activity is -1.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID_EXTRA, orderId);
        return intent;
    }

    /**
     * Rebuilds the fee rows from orderData. A packaging row is added only when package_price is
     * non-empty and greater than 0, for example "2.5" but not "0". The delivery fee row is always
     * added, and the gift row only when manadd is non-empty.
     */
    private void addDiscountRows(List<DiscountInfoBean> list) {
        llPriceInfoContainer.removeAllViews();
        if (!TextUtils.isEmpty(orderData.package_price) && Double.parseDouble(orderData.package_price) > 0) {
            addPriceRow(getString(R.string.餐盒费), priceFormatter.formatAmount(orderData.package_price));
        }
        addPriceRow(getString(R.string.配送费), priceFormatter.formatAmount(orderData.freight));
        if (!TextUtils.isEmpty(orderData.manadd)) {
            addPriceRow(getString(R.string.赠送), orderData.manadd);
        }
    }

    /**
     * Inflated with attachToRoot false so the row gets the container's layout params, then added
     * at the end, so rows appear in call order.
     */
    private void addPriceRow(String name, String price) {
        View view = inflater.inflate(R.layout.item_discount_info_layout, llPriceInfoContainer, false);
        TextView tvName = view.findViewById(R.id.tv_discount_name);
        TextView tvPrice = view.findViewById(R.id.tv_discount_price);
        tvName.setText(name);
        tvPrice.setText(price);
        llPriceInfoContainer.addView(view);
    }

    /**
     * On success an error value of "0" appends the server's refuse reasons. Failures are ignored,
     * and the list then stays as it was.
     */
    private void loadRefuseReasons() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if ("0".equals(bizResponse.error)) {
                    refuseReasons.addAll(bizResponse.data.refuse);
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {

            }
        });
    }

    /**
     * Actions come from the bottom buttons' tags through onActionTagClick, and "single_refund"
     * comes from ConfirmRefundListener. A null or empty action returns at once, and an unknown
     * string matches no case and does nothing.
     */
    final void handleAction(String action) {
        final String orderId = this.orderId;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "jiedan":
                // A pei_time of "0" accepts at once. Any other value opens the reserve dialog
                // showing that time, and its confirm button makes the same acceptOrder call.
                if ("0".equals(orderData.pei_time)) {
                    orderViewModel.acceptOrder(orderId, this);
                } else {
                    showReserveDialog();
                }
                break;
            case "cancel":
                // Only the reason screen is opened here; the cancel request is sent from
                // onActivityResult once a reason comes back with RESULT_OK.
                Intent intent0 = SelectReasonActivity.createIntent(this, orderId);
                startActivityForResult(intent0, REQUEST_CANCEL_ORDER);
                break;
            case "setSpend":
                showVerifyDialog();
                break;
            case "refuse":
                // The entered text becomes the reason in refuseOrder. No tip line is passed for
                // this dialog.
                showEditDialog(getString(R.string.拒绝退款), (view, reason) -> refuseOrder(view, reason), null);
                break;
            case "makeProduct":
                orderViewModel.applyDelivery(orderId, this);
                break;
            case "setpei":
                orderViewModel.dispatchOrder(orderId, this);
                break;
            case "delivered":
                orderViewModel.completeDelivery(orderId, this);
                break;
            case "single_refund":
                // refundProductId must already hold the product's pid, which ConfirmRefundListener
                // sets just before calling this.
                orderViewModel.partRefund(this.orderId, refundProductId, this);
                break;
            case "replyCui":
                Intent intent2 = new Intent(this, ReplyReminderActivity.class);
                intent2.putExtra("order_id", orderId);
                startActivity(intent2);
                break;
            case "replyComment":
                Intent intent3 = new Intent(this, EvaluationReplyActivity.class);
                // Assumes comment_info is present whenever the server offers the reply or
                // view-comment button.
                intent3.putExtra("comment_id", orderData.comment_info.comment_id);
                startActivity(intent3);
                break;
            case "seeComment":
                Intent intent4 = new Intent(this, EvaluationReplyActivity.class);
                intent4.putExtra("comment_id", orderData.comment_info.comment_id);
                intent4.putExtra("viewComment", true);
                startActivity(intent4);
                break;
            case "agree":
                // The title shows the order amount, the tip text explains the refund, and the
                // amount entered goes to agreeRefund.
                showEditDialog(getString(R.string.refund_amount_format, orderData.amount),
                        (view, money) -> agreeRefund(view, money), getString(R.string.refund_tip));
                break;
        }

    }

    /**
     * Chooses a print route. The saved Bluetooth address is turned into a device; without one, a
     * stored "cloud" flag sends the job to the cloud printers. Otherwise a Bluetooth state other
     * than 18 gives a toast and any remaining case shows the not-connected dialog. With a device,
     * WaimaiOrderPrint builds the lines from orderData and BleService prints the stored number of
     * copies.
     */
    private void printOrder() {
        final String savedAddress = (String) ValueStoreUtil.getInstance().getValue(
                "connectedBluetooth");
        final String printTime = (String) ValueStoreUtil.getInstance().getValue(
                "printCount");

        BluetoothDevice device = Utils2.toBluetoothDevice(savedAddress);
        if (device == null) {
            try {
                if (Hawk.get("cloud", Boolean.FALSE).booleanValue()) {
                    // passive false makes checkPrinters also send a print request to each active
                    // cloud printer, not just refresh the flag.
                    checkPrinters("biz/printer/items", false);
                    return;
                }
                if (BluetoothStateReceiver.getCurrentBlutoothState() != 18) {
                    Toast.makeText(this, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show();
                    return;
                }
                showPrinterNotConnected();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                showPrinterNotConnected();
                return;
            }
        }
        List data = new WaimaiOrderPrint(orderData)
                .getPrintData(OrderDetailActivity.this);
        ArrayList strings = new ArrayList<>(data);
        // printCount is stored as a string and parsed here into the number of copies to print.
        BleService.startPrint(OrderDetailActivity.this,
                strings, NumberParse.parseInt(printTime));
    }



    /**
     * Must run after orderViewModel is assigned. Both observers are tied to this activity's
     * lifecycle, so they stop delivering once it is destroyed.
     */
    private void observeViewModel() {
        orderViewModel.getOperationResult().observe(this, this::onRefreshState);
        // A code verified through the view model opens the same resume screen that verifyCode
        // opens directly.
        orderViewModel.getVerifyCodeResult().observe(this, this::openResume);
    }

    private void openResume(Data data) {
        Intent intent = new Intent(this, WaimaiResumeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Sends the chosen reason and order id. An error value of "0" shows a toast and reloads this
     * screen's own order; any other value shows the server message instead.
     */
    private void cancelOrder(String reasonId, String orderId) {
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", orderId);
            object.put("reason", reasonId);
            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", object.toString(),
                    new HttpRequestCallback() {
                        @Override
                        public void onSuccess(BizResponse bizResponse) {
                            ProgressHelper.dismissProgress();
                            if (bizResponse.error.equals("0")) {
                                ToastUtils2.showToastText(OrderDetailActivity.this, "弃单成功！");
                                loadOrderDetail("biz/waimai/order/detail", OrderDetailActivity.this.orderId, false);
                            } else {
                                ToastUtils2.showToastText(OrderDetailActivity.this,
                                        bizResponse.message);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String errMsg) {
                            ProgressHelper.dismissProgress();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the order and, on success, rebuilds every part of the screen from the response;
     * failure only stops the refresh and switches the state view. The isFirst argument is not
     * read.
     */
    public void loadOrderDetail(String url, String order_id, boolean isFirst) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, object.toString(),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        // The response data replaces orderData before any binding, because the
                        // helper methods below read the field rather than a parameter.
                        orderData = bizResponse.data;
                        logLink = bizResponse.data.log_link;
                        refreshLayout.finishRefreshing();
                        multiStateView.setViewState(10001);
                        SpannableString spannableString = new SpannableString(
                                "#" + orderData.day_num);
                        // Only the first character, the "#", is shrunk to 10dp; for day_num "12"
                        // the text is "#12" with a small "#".
                        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvOrderNum.setText(spannableString);
                        tvOrderId.setText(getString(R.string.单号format, orderData.order_id));
                        String status = "";
                        // pei_type "3" marks a pickup order, whose status label is wrapped in the
                        // pickup format string. deliveryTypeLabel and bindOrderInfo use the same
                        // "3" test.
                        if ("3".equals(orderData.pei_type)) {
                            status = getString(R.string.自提format,
                                    orderData.order_status_label);
                        } else {
                            status = orderData.order_status_label;
                        }
                        tvOrderStatusLabel.setText(status);
                        llGoodsInfoContainer.removeAllViews();
                        List<BasketInfo> goods = orderData.products;
                        // Basket i gets colour i % colorList.length; with 5 colours, the seventh
                        // basket (i = 6) uses colour 1.
                        for (int i = 0; i < goods.size(); i++) {
                            int colorIndex = i % colorList.length;
                            BasketInfo item = goods.get(i);
                            View view = createBasketView(Color.parseColor(colorList[colorIndex]), item.getBasket_title(), llGoodsInfoContainer);
                            // A basket header row is added only when the order has more than one
                            // basket, while product rows are always added.
                            if (goods.size() > 1) {
                                llGoodsInfoContainer.addView(view);
                            }
                            List<ProductInfo> products = item.getProduct();
                            for (int j = 0; j < products.size(); j++) {
                                ProductInfo info = products.get(j);
                                View productView = createProductView(info, llGoodsInfoContainer);
                                llGoodsInfoContainer.addView(productView);
                            }

                        }
                        // Fee rows are rebuilt from orderData fields; the youhui list passed here
                        // is not read by addDiscountRows.
                        addDiscountRows(orderData.youhui);
                        // bindOrderInfo runs before bindDeliveryInfo, which then sets
                        // clDeliveryWay's visibility again from the staff data.
                        bindOrderInfo();
                        bindDeliveryInfo();
                        tvCustomerPay.setText(priceFormatter.formatAmount(orderData.amount));
                        tvExpectIncome.setText(priceFormatter.formatAmount(orderData.yuji_price));
                        priceDescList = orderData.infos;
                        // "1" shows online payment and anything else shows cash on delivery. The
                        // cash icon below appears only for exactly "0", so a value such as "2"
                        // shows the cash text without the icon.
                        if ("1".equals(orderData.online_pay)) {
                            tvPayWay.setText(R.string.在线支付);
                        } else {
                            tvPayWay.setText(R.string.货到付款);
                        }
                        //如果货到付款 显示货到付款的图标
                        if ("0".equals(orderData.online_pay)) {
                            ivHuodao.setVisibility(View.VISIBLE);
                        } else {
                            ivHuodao.setVisibility(View.GONE);
                        }
                        // This overwrites the shorter MM-dd HH:mm:ss time that bindOrderInfo wrote
                        // a few lines earlier, so the date with the year is what stays on screen.
                        String dateString = Utils2.formatTimestampString(orderData.dateline, "yyyy-MM-dd HH:mm");
                        tvOrderTime.setText(dateString);
                        ivCustomerCall.setOnClickListener(this::onCallClick);
                        ivToMap.setOnClickListener(this::onMapClick);
                        // Adds product_number over every product in every basket, skipping baskets
                        // with a null or empty product list; baskets with 2 and 3 items give 5.
                        int goodsNum = 0;
                        if (orderData.products == null) {
                            goodsNum = 0;
                        } else {
                            for (BasketInfo order : orderData.products) {
                                if (order.getProduct() == null || order
                                        .getProduct().isEmpty()) {

                                } else {
                                    for (ProductInfo info : order
                                            .getProduct()) {
                                        goodsNum += Utils2.toInteger(info.product_number);
                                    }
                                }
                            }
                        }
                        tvGoodsCount.setText(getString(R.string.goods_count_format, goodsNum));
                        // The print button is shown only after a successful load, so printOrder
                        // always has orderData to print.
                        rightTv.setVisibility(View.VISIBLE);
                        ReceiptPrinter printer = new ReceiptPrinter(bluetoothHelper);
                        rightTv.setOnClickListener(this::onPrintClick);
                        String cuiCount = orderData.cui_count;
                        // show_btn decides which action buttons appear; each button's tag later
                        // feeds handleAction.
                        bindBottomButtons(llBottom,orderData.show_btn);

                    }

                    private void onPrintClick(View v) {
                        printOrder();
                    }

                    // Picks the map screen from the configured map provider and passes the order's
                    // coordinates as lat and lng extras.
                    private void onMapClick(View v) {
                        Intent intent = new Intent();
                        if (MyApplication.mapApi.equals(Api.GAODE)) {
                            intent.setClass(OrderDetailActivity.this, ShopMapActivity.class);
                            intent.putExtra("lat", orderData.lat);
                            intent.putExtra("lng", orderData.lng);
                        } else if (MyApplication.mapApi.equals(Api.GOOGLE)) {
                            intent.setClass(OrderDetailActivity.this, ShopMapActivityGMS.class);
                            intent.putExtra("lat", orderData.lat);
                            intent.putExtra("lng", orderData.lng);
                        }
                        startActivity(intent);

                    }

                    private void onCallClick(View v) {
                        callCustomer();
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {
                        refreshLayout.finishRefreshing();
                        multiStateView.setViewState(10003);
                    }
                });
    }

    /**
     * Does nothing until an order with a customer mobile is loaded. The courier's number is passed
     * only when staff exists and has a mobile, otherwise null.
     */
    private void callCustomer() {
        if (orderData == null || TextUtils.isEmpty(orderData.mobile)) {
            return;
        }
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(this);
        Data.StaffModel staff = orderData.staff;
        String staffMobile = null;
        if (staff != null && !TextUtils.isEmpty(staff.getMobile())) {
            staffMobile = staff.getMobile();
        }
        callPhoneDialog.setPhones(staffMobile, orderData.mobile);
        callPhoneDialog.show();
    }

    /**
     * Returns the header unattached, because the caller adds it only when the order has more than
     * one basket.
     */
    private View createBasketView(@ColorInt int colorInt, String name, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_basket_layout, parent, false);
        View vTag = view.findViewById(R.id.v_tag);
        TextView tvName = view.findViewById(R.id.tv_name);
        vTag.setBackgroundColor(colorInt);
        tvName.setText(name);
        return view;
    }

    /**
     * A product counts as on promotion when huodong_id or huangou_id is above 0, for example "0"
     * and "3". Then the old price is shown struck through beside the current price; otherwise the
     * price field shows product_oldprices and the old price is hidden.
     */
    private View createProductView(ProductInfo opsu, ViewGroup llGoods) {

        LinearLayout productLayout = (LinearLayout) inflater.inflate(R.layout.adapter_product, llGoods, false);
        TextView tvSelectedClassify = productLayout
                .findViewById(R.id.tv_selected_classify);
        TextView tvProductNum = productLayout
                .findViewById(R.id.tv_product_num);
        TextView tvProductPrice = productLayout
                .findViewById(R.id.tv_product_price);
        TextView tvProductOldPrice = productLayout
                .findViewById(R.id.tv_product_old_price);
        TextView tv_refund = productLayout.findViewById(R.id.tv_refund);
        boolean huodong = Utils2.toInteger(opsu.huodong_id) > 0 || Utils2.toInteger(opsu.huangou_id) > 0;
        tvProductOldPrice.setVisibility(huodong ? View.VISIBLE : View.GONE);
        if (huodong) {
            tvProductOldPrice.setText(CurrencyFormatter.getInstance().formatAmount(
                    opsu.product_oldprices));
            tvProductOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvProductPrice.setText(CurrencyFormatter.getInstance().formatAmount(opsu.product_prices));
        } else {
            tvProductPrice.setText(CurrencyFormatter.getInstance().formatAmount(opsu.product_oldprices));
        }
        tvSelectedClassify.setText(AppExtensionsKt.buildProductName(opsu));
        tvProductNum.setText(String.format("x%s", opsu.product_number));
        // refund_status "0" with part_refund "1" shows a tappable refund label. refund_status "1"
        // shows a grey refunded label that is not clickable. Every other combination hides it.
        if (opsu.refund_status.equals("0") && opsu.part_refund.equals("1")) {
            tv_refund.setVisibility(View.VISIBLE);
            tv_refund.setText("退款");
            tv_refund.setTextColor(
                    ContextCompat.getColor(OrderDetailActivity.this, R.color.blu_theme));
            // The click goes through showRefundConfirm and ConfirmRefundListener before
            // handleAction sends the partial refund for this product's pid.
            tv_refund.setOnClickListener(new RefundClickListener(this, opsu));
        } else if (opsu.refund_status.equals("1")) {
            tv_refund.setVisibility(View.VISIBLE);
            tv_refund.setText("已退款");
            tv_refund.setTextColor(
                    ContextCompat.getColor(OrderDetailActivity.this, R.color.color_999999));
            tv_refund.setClickable(false);
        } else {
            tv_refund.setVisibility(View.GONE);
        }
        return productLayout;
    }

    /**
     * Written by ConfirmRefundListener right before handleAction("single_refund") reads it; it is
     * package-private so that class can set it.
     */
    String refundProductId;

    private void showPriceDesc() {
        new PriceDescDialog(this).addSections(priceDescList).show();
    }

    /**
     * The body always has order_id; "refuse" adds the reason as reply and "back" adds it as back.
     * The progress shown here is dismissed in both callbacks. Every success reloads the order and
     * shows a toast chosen by action.
     */
    public void submitOrderAction(String url, String order_id, final String reason,
                                  final String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            if ("refuse".equals(action)) {
                object.put("reply", reason);
            } else if ("back".equals(action)) {
                object.put("back", reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String tempUrl = object.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, tempUrl, new HttpRequestCallback() {
            @Override
            public void onFailure(int statusCode, String errMsg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                loadOrderDetail("biz/waimai/order/detail", orderId, true);
                if ("refuse".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.拒绝完成),
                            R.mipmap.ic_success);
                } else if ("back".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.退款完成),
                            R.mipmap.ic_success);
                } else if ("cancel".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.弃单完成),
                            R.mipmap.ic_success);
                } else if ("receive".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.接单完成),
                            R.mipmap.ic_success);
                    // A "receive" action on an order whose pei_time is not "0" moves to the
                    // advance-order screen and closes this one.
                    if (!orderData.pei_time.equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this,
                                AdvanceOrderDetailActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("order_id", orderData.order_id);
                        startActivity(intent);
                        finish();
                    }
                } else if ("shop_send".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.开始配送),
                            R.mipmap.ic_success);
                } else if ("shop_qiang".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.开始配送),
                            R.mipmap.ic_success);
                } else if ("complete".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.配送完成),
                            R.mipmap.ic_success);
                }
            }
        });
    }

    /**
     * Sends the entered code and, on success, passes the response data as a Serializable extra to
     * the resume screen, the same as openResume.
     */
    public void verifyCode(String url, String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String tempUrl = object.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, tempUrl, new HttpRequestCallback() {
            @Override
            public void onFailure(int statusCode, String errMsg) {
                ProgressHelper.dismissProgress();
            }

            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressHelper.dismissProgress();
                Data data = bizResponse.data;
                Intent intent = new Intent(OrderDetailActivity.this, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * The entered amount is sent as the back field, because refundOrder passes the action through
     * to submitOrderAction.
     */
    public void showRefundAmountDialog(String message, final String action) {
        EditDialog editDialog = new EditDialog(this);
        editDialog.setTitleText(getString(R.string.refund_amount_format, message));
        editDialog.setConfirmListener((view, reason) ->
                refundOrder(action, view, reason));
        editDialog.show();
    }

    /**
     * The entered text is sent to the refund_refused endpoint as reply when action is "refuse".
     */
    public void showRefuseDialog(final String action) {
        EditDialog editDialog = new EditDialog(this);
        editDialog.setTitleRes(R.string.拒绝退款);
        editDialog.setConfirmListener((view, reason) ->
                refuseRefund(action, view, reason));
        editDialog.show();
    }


    /**
     * The confirm button dismisses the dialog whether or not the code was empty; only a non-empty
     * code is sent. Scan opens ScanOrderActivity in place of typing a code.
     */
    public void showVerifyDialog() {
        SecondCodeDialog payDialog = new SecondCodeDialog(this);
        payDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = payDialog.getCode();
                if (Utils2.isEmpty(code)) {
                    ToastUtils2
                            .showToastText(OrderDetailActivity.this, getString(R.string
                                    .核销码不能为空));
                } else {
                    verifyCode("biz/quan/get", code);
                }
                payDialog.dismiss();
            }
        });
        payDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        payDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this,
                        ScanOrderActivity.class);
                startActivity(intent);
                payDialog.dismiss();
            }
        });
        payDialog.show();
    }

    /**
     * Asks the server to print this order printCount times on the cloud printer plat_id, and shows
     * the server's message whatever it says.
     */
    private void requestPrint(String printId, int printCount) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            object.put("num", printCount);
            object.put("plat_id", printId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", object.toString(),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        ToastUtils2.showToastText(OrderDetailActivity.this, bizResponse.message);
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {

                    }
                });
    }


    /**
     * Lists the cloud printers and sets the "cloud" flag to whether any has status "1", so
     * statuses "0" and "1" give true and an empty list false. With passive false, each active
     * printer also gets a print request, using the copy count stored under its plat_id, or 1 when
     * none is stored.
     */
    public void checkPrinters(String url, boolean passive) {
        JSONObject object = new JSONObject();
        HttpRequestUtil.httpRequest(url,
                object.toString(), new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        if (bizResponse.error.equals("0")) {
                            List<Item> items = bizResponse.data.items;
                            boolean done = false;
                            for (int i = 0; i < items.size(); i++) {
                                if ("1".equals(items.get(i).status)) {
                                    done = true;
                                    if (!passive) {
                                        int time = Hawk.get(items.get(i).plat_id, 1).intValue();
                                        requestPrint(items.get(i).plat_id, time);
                                    }
                                }
                            }
                            Hawk.put("cloud", done);
                        } else {
                            ToastUtils2.showToastText(OrderDetailActivity.this, bizResponse.message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {

                    }
                });
    }


    /**
     * Shown by RefundClickListener; the listener passed in runs on the positive button, and cancel
     * only dismisses. The buttons exist only once the dialog is shown, so they are coloured in the
     * show listener: -2 is the negative and -1 the positive button.
     */
    final void showRefundConfirm(String message, DialogInterface.OnClickListener listener) {
        final AlertDialog show = new AlertDialog.Builder(this).setTitle(R.string.退款提示).setMessage(message).setNegativeButton(com.renbevan.mapwrapper.R.string.cancle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.确定), listener).create();
        show.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialog) {
                show.getButton(-2).setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.color_00A6F0));
                show.getButton(-1).setTextColor(ContextCompat.getColor(OrderDetailActivity.this, R.color.color_00A6F0));
            }
        });
        show.show();
    }

    /**
     * Only RESULT_OK results are handled, and the cancel case reads its extras from the returned
     * intent without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CANCEL_ORDER:
                // The reason text is passed as cancelOrder's reasonId argument and the order id
                // comes from the result intent.
                String reasonText = data.getStringExtra("reason");
                String orderId = data.getStringExtra("orderId");
                cancelOrder(reasonText, orderId);
                break;
        }

    }



    /**
     * tip may be null, as with the refuse dialog; the listener receives the dialog's view and
     * entered value.
     */
    private void showEditDialog(String title, EditDialog.EditDialogListener listener, String tip) {
        EditDialog dialog = new EditDialog(this);
        dialog.setTitleText(title);
        dialog.setConfirmListener(listener);
        dialog.setMessage(tip);
        dialog.show();
    }

    /**
     * The tip shows pei_time formatted as MM-dd HH:mm; confirming accepts the order, and cancel
     * only closes the dialog.
     */
    private void showReserveDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.setContent(getString(R.string.预订单));
        dialog.setTip(getString(R.string.预计送达时间) + Utils2.formatTimestampString(orderData.pei_time, "MM-dd HH:mm"));
        dialog.setPositiveListener(v -> onReceiveConfirmed(dialog, v));
        dialog.setNegativeListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void onReceiveConfirmed(TipDialog dialog, View v) {
        orderViewModel.acceptOrder(orderId, this);
        dialog.dismiss();
    }

    /**
     * Same dialog styling as showRefundConfirm; the positive button opens printer settings.
     */
    private void showPrinterNotConnected() {
        final AlertDialog show = new AlertDialog.Builder(this).setTitle(com.biz.httputils.R.string.温馨提示).setMessage(R.string.打印机未连接请先进行连接).setNegativeButton(R.string.知道了, (dialog, which) -> dialog.dismiss()).setPositiveButton(R.string.设置, this::openPrintSettings).create();
        show.setOnShowListener(dialog -> {
            show.getButton(-2).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
            show.getButton(-1).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
        });
        show.show();
    }

    private void openPrintSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(this, PrintSettingActivity.class);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * The dialog hands its value as Object; it is cast to the entered String.
     */
    private void refuseOrder(View view, Object reason) {
        orderViewModel.refuseRefund(orderId, (String) reason, this);
    }
    private void agreeRefund(View view, Object money) {
        orderViewModel.refundOrder(orderId, (String) money, this);
    }
    /**
     * The tag of the tapped bottom button holds the action string.
     */
    private void onActionTagClick(View li) {
        String action = (String) li.getTag();
        handleAction(action);
    }

    private void refundOrder(String action, View view, Object rawMoney) {
        String money = (String) rawMoney;
        submitOrderAction("biz/waimai/order/refund",
                orderId, money, action);
    }

    /**
     * Goes to submitOrderAction with the refuse URL, which puts the reason under reply when action
     * is "refuse".
     */
    private void refuseRefund(String action, View view, Object rawReason) {
        String reason = (String) rawReason;
        submitOrderAction("biz/waimai/order/refund_refused", orderId, reason, action);
    }




    /**
     * Bound by the ViewBinder through its debouncing listeners; the status row opens logLink,
     * which is null before the first load.
     */
    @OnClick({R.id.cl_order_status, R.id.iv_question, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_order_status:
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", logLink);
                startActivity(intent);
                break;
            case R.id.iv_question:
                showPriceDesc();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Clears the old buttons first so repeated loads do not stack them, and hides the bar entirely
     * when there are no buttons to show.
     */
    private void bindBottomButtons(LinearLayout parentLayout, HashMap<String, String> btnList) {
        parentLayout.removeAllViews();
        ArrayList<ButtonConfig> buttonList = goodsViewHelper.getShowButtons(btnList);
        if (buttonList.isEmpty()) {
            parentLayout.setVisibility(View.GONE);
            return;
        } else {
            parentLayout.setVisibility(View.VISIBLE);
        }
        ArrayList<View> buttons = new ArrayList<>();
        for (ButtonConfig config :
                buttonList) {
            View view = goodsViewHelper.createButtonView(this,config);
            view.setOnClickListener(this::onActionTagClick);
            buttons.add(view);
        }
        goodsViewHelper.addButtons(parentLayout, buttons);
    }

    /**
     * With no staff, or staff_id "0", the courier row is hidden; otherwise it shows the delivery
     * type and the courier's name and mobile. Both branches set visibility, so the value
     * bindOrderInfo set just before is always replaced.
     */
    private void bindDeliveryInfo() {
        Data.StaffModel staff = orderData.staff;
        if (staff == null || "0".equals(staff.getStaff_id())) {
            clDeliveryWay.setVisibility(View.GONE);
        } else {
            tvDeliveryWay.setText(deliveryTypeLabel(orderData.pei_type));
            clDeliveryWay.setVisibility(View.VISIBLE);
            tvDeliveryPersonName.setText(staff.getName());
            tvDeliveryPresonPhoneNum.setText(staff.getMobile());
        }
    }

    /**
     * Maps pei_type to a label: "0" merchant, "1" third party, "3" pickup, and any other value,
     * for example "2", platform delivery.
     */
    @StringRes
    private int deliveryTypeLabel(String peiType) {
        switch (peiType) {
            case "0":
                return R.string.商户配送;
            case "1":
                return R.string.第三方配送;
            case "3":
                return R.string.自提;
            default:
                return R.string.平台配送;
        }
    }

    /**
     * Fills the address block. The house number is appended to addr only when present. For pickup
     * orders, the time and person labels are switched and the receiver group is hidden.
     */
    private void bindOrderInfo() {
        tvDistance.setText(orderData.juli);
        tvReceivePersonName.setText(orderData.contact);
        tvReceivePresonPhoneNum.setText(orderData.mobile);
        tvAddress.setText(TextUtils.isEmpty(orderData.house) ? orderData.addr : orderData.addr + orderData.house);
        tvOrderTime.setText(Utils2.formatTimestampString(orderData.dateline, "MM-dd HH:mm:ss"));
        tvDeliveriedTime.setText(orderData.pei_time_label);
        tvMark.setText(TextUtils.isEmpty(orderData.intro) ? getString(R.string.无) : orderData.intro);
        boolean isPickup = "3".equals(orderData.pei_type);
        tag8.setText(isPickup ? R.string.自提时间 : R.string.送达时间2);
        if (isPickup) {
            tag5.setText(R.string.自提人);
        }
        groupReceiveInfo.setVisibility(isPickup ? View.GONE : View.VISIBLE);
        clDeliveryWay.setVisibility(isPickup ? View.GONE : View.VISIBLE);
    }

    /**
     * The bind must come before initViews, which uses bound views. colorList and inflater are set
     * after it but before any load, since loading starts in onResume. The view model is obtained
     * before observeViewModel, and a passive printer check primes the "cloud" flag without
     * printing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initViews();
        colorList = getResources().getStringArray(R.array.color_list);
        inflater = LayoutInflater.from(this);
        orderViewModel = AppExtensionsKt.obtainActivityViewModel(this, OrderViewModel.class);
        observeViewModel();
        checkPrinters("biz/printer/items",true);
    }

}

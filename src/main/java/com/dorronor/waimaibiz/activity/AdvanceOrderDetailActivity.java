/*
 * Shows the details of one order to a business user and lets them print it, mark it ready or give
 * it up. onCreate binds the views and calls initView, which requests the refuse reasons, reads
 * order_id from the intent and sets up pull to refresh. onResume starts a refresh whose listener
 * calls loadOrderDetail, and OrderDetailCallback writes the response into this activity's
 * package-private fields. Taps reach onClick, which opens the log page, shows the price breakdown,
 * or sends an action through applyAction that opens OrderDetailActivity on success.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PriceItemModel;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.adapter.OrderLogsAdapter;
import com.dorronor.waimaibiz.adapter.ProductAdapter;
import com.dorronor.waimaibiz.adapter.SelectableTextAdapter;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.ProgressHelper;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.widget.NoScrollListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import lib.bluetooth.helper.BluetoothHelper;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_today_amount)
    TextView tvTodayAmount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_oder_num)
    TextView tvOderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.ll_send_amount)
    LinearLayout llSendAmount;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expected_income)
    TextView tvExpectedIncome;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.lv_log)
    NoScrollListView lvLog;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_customer_call)
    ImageView ivCustomerCall;
    @BindView(R.id.iv_receive_address)
    ImageView ivReceiveAddress;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_userStatus)
    TextView tvUserStatus;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(com.renbevan.mapwrapper.R.id.layout)
    LinearLayout Toplayout;

    private int viewState;

    @BindView(R.id.iv_price_desc)
    ImageView ivPriceDesc;
    @BindView(R.id.iv_huodao)
    ImageView ivDaiShou;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_send_phone)
    TextView tvSendPhone;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;

    /**
     * Price breakdown sections, set by OrderDetailCallback from data.infos and read by
     * showPriceDesc; null until the first detail load succeeds.
     */
    List<List<PriceItemModel>> priceItemGroups;
    /**
     * Set in initView, before any detail request can complete.
     */
    CurrencyFormatter priceFormatter;

    /**
     * Log page address from data.log_link; null until the first detail load succeeds, and then it
     * is passed as the url extra.
     */
    String logLink;
    private ProductAdapter productAdapter;
    private String orderId;    // 订单ID
    /**
     * Read from the intent extra type, -1 when the extra is absent.
     */
    private int orderType;

    /**
     * Set in onCreate and used by showDiscounts, createBasketView and createProductView, all of
     * which run while the detail response is handled.
     */
    private LayoutInflater layoutInflater;
    /**
     * Hex color strings for the basket tags; OrderDetailCallback cycles through them by basket
     * index.
     */
    String[] colorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order_detail);
        // ButterKnife searches the window for the ids, so this has to follow setContentView.
        ButterKnife.bind(this);
        initView();
        // colorList and layoutInflater are set after initView. The code that reads them runs while
        // handling the detail response, and that request starts from the refresh in onResume.
        colorList = getResources().getStringArray(R.array.color_list);
        layoutInflater = LayoutInflater.from(this);
    }

    /**
     * One handler for the five clickable ids, chosen by the clicked view's id.
     */
    @OnClick({R.id.title_back, R.id.ll_order_schedule, R.id.iv_price_desc, R.id.tv_two, R.id.tv_one})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_order_schedule:
                // Before the first successful load logLink is null, so the web page receives a
                // null url extra.
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", logLink);
                startActivity(intent);
                break;
            case R.id.iv_price_desc:
                showPriceDesc();
                break;
            case R.id.tv_two:
                // Both buttons go through applyAction with the current orderId; the third argument
                // only picks the success toast.
                applyAction("biz/waimai/order/apply_delivery", orderId, "eatout");//出餐
                break;
            case R.id.tv_one:
                applyAction("biz/waimai/order/cancel", orderId, "cancel"); //放弃订单
                break;
            default:
                break;
        }
    }


    /**
     * Sets up the screen before any order data arrives: the config request, the print helper, the
     * title texts, the order id, the refresh header and footer, and the state view with its retry
     * hook.
     */
    private void initView() {
        priceFormatter = CurrencyFormatter.getInstance();
        loadConfig();
        // bluetoothHelper stays null when MainActivity.instance is absent, and that null is what
        // ReceiptPrinter later receives.
        if (MainActivity.instance != null) {
            bluetoothHelper = MainActivity.instance.getBluetoothHelper();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        // Null when the extra is missing; it is used as is in every later request.
        orderId = getIntent().getStringExtra("order_id");
        orderType = getIntent().getIntExtra("type", -1);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);
        com.lcodecore.tkrefreshlayout.footer.LoadingView bottomView = new com.lcodecore.tkrefreshlayout.footer.LoadingView(this);
        refreshLayout.setBottomView(bottomView);
        // Only onRefresh reloads, with force false. The other callback stays empty because
        // load-more is turned off below.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadOrderDetail("biz/waimai/order/detail", orderId, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Load-more is switched off, leaving pull to refresh as the only gesture.
        refreshLayout.setEnableLoadmore(false);
        multiStateView.setOnInflateListener(new me.xdj.view.MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                // 10004: error state, offers a retry button
                if (viewState == 10004) {
                    // The retry button exists only in the inflated error view. It calls
                    // loadOrderDetail directly, so no refresh header is shown during the retry.
                    final View btnRetry = inflatedView.findViewById(R.id.button);
                    btnRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadOrderDetail("biz/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });
        // The screen stays in this state until the first detail response switches it.
        multiStateView.setViewState(10002);//加载状态
    }

    /**
     * Rebuilds the discount rows from the list. The container is always emptied first, so repeated
     * loads do not stack rows, and a null or empty list leaves it empty. Each row shows the title
     * and the amount with a minus sign; an amount of "5" gives "-" followed by the formatter's
     * output for 5.0.
     */
    final void showDiscounts(List<DiscountInfoBean> youhuiList) {
        llYouhui.removeAllViews();
        if (youhuiList == null || youhuiList.size() == 0) {
            return;
        }
        for (DiscountInfoBean info : youhuiList) {
            // Inflated with llYouhui as parent but not attached, so the row gets that container's
            // layout params and is added explicitly below.
            View itemView = layoutInflater.inflate(R.layout.item_discount_info_layout, llYouhui, false);
            TextView tvDiscountName = (TextView) itemView.findViewById(R.id.tv_discount_name);
            TextView tvDiscountPrice = (TextView) itemView.findViewById(R.id.tv_discount_price);
            tvDiscountName.setText(info.getTitle());
            tvDiscountPrice.setText(String.format("-%s",
                    CurrencyFormatter.getInstance().format(Utils2.toDouble(info.getAmount()))));
            llYouhui.addView(itemView);
        }
    }

    /**
     * 拒绝订单
     *
     * @param reason
     */
    private void cancelOrder(String reason, String orderId) {
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", orderId);
            object.put("reason", reason);
            HttpRequestUtil.httpRequest("biz/waimai/order/cancel", object.toString(), new HttpRequestCallback() {

                @Override
                public void goLogin() {
                    Utils2.logout(AdvanceOrderDetailActivity.this);
                }

                @Override
                public void onFailure(int code, String error) {
                    ProgressHelper.dismissProgress();
                }

                @Override
                public void onSuccess(BizResponse response) {
                    ProgressHelper.dismissProgress();
                    // error "0" is how a successful response is recognised; any other value shows
                    // the server's message.
                    if (response.error.equals("0")) {
                        ToastUtils2.showToastText(AdvanceOrderDetailActivity.this, "弃单成功！");
                        // The reload uses the activity's orderId field, not the orderId parameter.
                        loadOrderDetail("biz/waimai/order/detail", AdvanceOrderDetailActivity.this.orderId, false);
                    } else {
                        ToastUtils2.showToastText(AdvanceOrderDetailActivity.this, response.message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the app config once from initView. On success the refuse reasons are appended to
     * refuseReasons; on failure the list stays as it was.
     */
    private void loadConfig() {
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {

            @Override
            public void goLogin() {
                Utils2.logout(AdvanceOrderDetailActivity.this);
            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    // Appends rather than replaces, so each successful call adds its reasons to
                    // the list.
                    refuseReasons.addAll(response.data.refuse);
                }
            }
        });
    }


    /**
     * Replaced by each showCancelDialog call; the popup's own buttons read it to dismiss.
     */
    private PopupWindow cancelPopup;
    private boolean isLoaded = false;
    private boolean isCancelable = false;
    /**
     * Filled by loadConfig. The cancel popup shows it in its grid and turns the selected position
     * back into a reason.
     */
    private ArrayList<String> refuseReasons = new ArrayList<>();

    /**
     * Builds the refuse popup, shows it centred over Toplayout, and on confirm sends the typed
     * text and chosen reason to cancelOrder.
     */
    private void showCancelDialog(final String orderId) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cancel_order, null);
        cancelPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        cancelPopup.setContentView(view);
        cancelPopup.setOutsideTouchable(true);
        // setOutsideTouchable only has an effect when the popup has a background, so an empty
        // drawable is set.
        cancelPopup.setBackgroundDrawable(new BitmapDrawable());
        cancelPopup.setFocusable(true);
        cancelPopup.setClippingEnabled(false);

        // Tapping the popup's outer layout closes it without sending anything.
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.CancelLayout);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cancelPopup != null && cancelPopup.isShowing()) {
                    cancelPopup.dismiss();
                }
            }
        });

        TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelPopup != null && cancelPopup.isShowing()) {
                    cancelPopup.dismiss();
                }

            }
        });

        GridView gridView = (GridView) view.findViewById(R.id.grid);
        final SelectableTextAdapter adapter = new SelectableTextAdapter(refuseReasons, this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps a single selected position; a new tap replaces the old one and
                // the grid redraws.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

        final EditText text = (EditText) view.findViewById(R.id.edit_Text);
        // The popup was just created, so this check only guards against showing it twice.
        if (cancelPopup != null && !cancelPopup.isShowing()) {
            cancelPopup.showAtLocation(Toplayout, Gravity.CENTER, 0, 0);
        }
        TextView btn_true = (TextView) view.findViewById(R.id.btn_true);
        btn_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the input is checked, so an empty input also closes
                // it and then shows the toast.
                if (cancelPopup != null && cancelPopup.isShowing()) {
                    cancelPopup.dismiss();
                }
                // At least one of typed text or a selected reason is required; -1 means no reason
                // is selected.
                if ((TextUtils.isEmpty(text.getText()) && adapter.getSelectedPosition() == -1)) {
                    ToastUtils2.showToastText(AdvanceOrderDetailActivity.this, "请选择理由或输入内容");
                    return;
                }
                int selected = adapter.getSelectedPosition();
                // The typed text comes first, directly followed by the selected reason. Text "abc"
                // with no selection gives "abc"; empty text with a selection gives just that
                // reason.
                String name = text.getText().toString() + (selected == -1 ? "" : refuseReasons.get(selected));
                // The progress shown here is dismissed in cancelOrder's callbacks.
                ProgressHelper.showProgress(AdvanceOrderDetailActivity.this);
                cancelOrder(name, orderId);
            }
        });
    }

    /**
     * Uses the groups from the last successful load, so before that the dialog is given null.
     */
    private void showPriceDesc() {
        new PriceDescDialog(this).addSections(priceItemGroups).show();
    }

    /**
     * Asks the server to print this order on one printer: order_id, the number of copies and
     * plat_id. Any success response shows the server's message as a toast, whatever its error
     * value.
     */
    private void printOrder(String platId, int orderCopies) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            object.put("num", orderCopies);   //传递打印联数
            object.put("plat_id", platId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", object.toString(), new HttpRequestCallback() {

            @Override
            public void goLogin() {
                Utils2.logout(AdvanceOrderDetailActivity.this);
            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onSuccess(BizResponse response) {
                ToastUtils2.showToastText(AdvanceOrderDetailActivity.this, response.message);
            }
        });
    }


    /**
     * 打印全部小票方法
     */
    public void printAllOrders(String url) {
        HttpRequestUtil.httpRequest(url, new JSONObject().toString(), new HttpRequestCallback() {

            @Override
            public void goLogin() {
                Utils2.logout(AdvanceOrderDetailActivity.this);
            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    List<Item> items = response.data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {   //打印联数传入
                            int orderCopies = Hawk.get(items.get(i).plat_id, 1);
                            printOrder(items.get(i).plat_id, orderCopies);
                        }
                    }
                } else {
                    ToastUtils2.showToastText(AdvanceOrderDetailActivity.this, response.message);
                }
            }
        });
    }

    /**
     * Sends order_id to url and passes the response to a new OrderDetailCallback tied to this
     * activity and the given id.
     */
    public void loadOrderDetail(String url, String orderId, final boolean force) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, object.toString(), new OrderDetailCallback(this, orderId));
    }

    /**
     * Replaced by a new adapter on each successful detail load.
     */
    OrderLogsAdapter orderLogsAdapter;
    /**
     * Set in initView from MainActivity.instance; OrderDetailCallback wraps it in a
     * ReceiptPrinter.
     */
    BluetoothHelper bluetoothHelper;

    /**
     * Makes one basket header with a coloured tag and a title. colorRes is a color value, not a
     * resource id. The view is inflated without attaching, so the caller decides whether to add
     * it.
     */
    final View createBasketView(@ColorInt int colorRes, String basketTitle, ViewGroup container) {
        View basketView = layoutInflater.inflate(R.layout.item_basket_layout, container, false);
        View colorCircle = basketView.findViewById(R.id.v_tag);
        TextView tvBasketTitle = (TextView) basketView.findViewById(R.id.tv_name);
        colorCircle.setBackgroundColor(colorRes);
        tvBasketTitle.setText(basketTitle);
        return basketView;
    }

    /**
     * Makes one product row: name, "x" with the quantity, and the line total. The total is unit
     * price times quantity, so price "12.5" and number "3" give 37.5 before formatting.
     */
    final View createProductView(ProductInfo productInfo, ViewGroup container) {
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.adapter_product, container, false);
        TextView tvProductName = view.findViewById(R.id.tv_selected_classify);
        TextView tvProductNumber = view.findViewById(R.id.tv_product_num);
        TextView tvProductPrice = view.findViewById(R.id.tv_product_price);

        tvProductName.setText(productInfo.product_name);
        tvProductNumber.setText(String.format("x%s", productInfo.product_number));
        double dbProductPrice = Utils2.toDouble(productInfo.product_price) * Utils2.toInteger(productInfo.product_number);
        tvProductPrice.setText(priceFormatter.format(dbProductPrice));
        return view;
    }

    /**
     * Posts order_id to url with a progress dialog shown until either callback runs. action only
     * selects which success toast is shown.
     */
    public void applyAction(String url, final String orderId, final String action) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jo.toString();
        ProgressHelper.showProgress(this);
        HttpRequestUtil.httpRequest(url, params, new HttpRequestCallback() {

            @Override
            public void goLogin() {
                Utils2.logout(AdvanceOrderDetailActivity.this);
            }

            @Override
            public void onFailure(int code, String error) {
                ProgressHelper.dismissProgress();
            }

            // onSuccess does not look at response.error. Any success callback shows the toast,
            // opens OrderDetailActivity with type 2 and the same order id, and finishes this
            // screen. On failure the user stays here.
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                // Starts a refresh, which sends another detail request through the refresh
                // listener.
                refreshLayout.startRefresh();
                if ("cancel".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(action)) {
                    ToastUtils2.showCustomToast(getString(R.string.出餐成功), R.mipmap.ic_success);
                }
                final Intent intent = new Intent();
                intent.setClass(AdvanceOrderDetailActivity.this, OrderDetailActivity.class);
                // The next screen gets the id under the key orderId, together with type 2.
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", 2);
                startActivity(intent);
                AdvanceOrderDetailActivity.this.finish();
            }
        });
    }

    /**
     * Each time the screen comes to the front, including its first start, a refresh starts, and
     * its listener reloads the order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.startRefresh();
    }
}

/*
 * Shows one third-party order whose id arrives in the launch intent, and offers the actions
 * available for it. onCreate binds the views, puts the multi-state view in its loading state and
 * calls loadOrderDetail. On success the result is stored in `order` and showOrder fills the
 * header, prices, products, addresses and delivery sections, then builds action buttons through
 * OrderButtonBuilder. On error the page switches to its error state, whose retry button reloads
 * the order. Pull-to-refresh, retry and the builder's callback all lead back to loadOrderDetail.
 * The map, call and print actions read the shared `order` field and do nothing useful until a load
 * has succeeded.
 */
package com.dorronor.waimaibiz.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.ThirdOrderPrint;
import com.common.service.BleService;
import com.common.utils.NumberParse;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.dialog.CallPhoneDialog;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.OrderApi;
import com.dorronor.waimaibiz.util.OrderButtonBuilder;
import com.dorronor.waimaibiz.util.Utils2;
import com.dorronor.waimaibiz.model.Api;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

/**
 * 三方订单详情
 */
public class ThreeOrderDetailActivity extends AppCompatActivity {

    /**
     * The same key is written by newIntent and read back in loadOrderDetail.
     */
    private static final String EXTRA_ORDER_ID = "orderId";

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
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_status_label)
    TextView tvOrderStatusLabel;
    @BindView(R.id.cl_order_status)
    ConstraintLayout clOrderStatus;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.cl_goods_price_info)
    ConstraintLayout clGoodsPriceInfo;
    @BindView(R.id.group_receive_info)
    Group groupReceiveInfo;
    @BindView(R.id.tv_receive_person_name)
    TextView tvReceivePersonName;
    @BindView(R.id.tv_receive_preson_phone_num)
    TextView tvReceivePresonPhoneNum;
    @BindView(R.id.iv_to_map)
    ImageView ivToMap;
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
    @BindView(R.id.cl_address_info)
    ConstraintLayout clAddressInfo;
    @BindView(R.id.tv_delivery_way)
    TextView tvDeliveryWay;
    @BindView(R.id.tv_delivery_person_name)
    TextView tvDeliveryPersonName;
    @BindView(R.id.tv_delivery_preson_phone_num)
    TextView tvDeliveryPresonPhoneNum;
    @BindView(R.id.cl_delivery_way)
    ConstraintLayout clDeliveryWay;
    @BindView(R.id.trl_refresh)
    TwinklingRefreshLayout trlRefresh;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    /**
     * Replaced with a new instance on every showOrder, so its buttons always reflect the latest
     * loaded order.
     */
    private OrderButtonBuilder orderPresenter;
    /**
     * Null until the first successful load. It is replaced on each successful reload and read by
     * the map, call and print handlers.
     */
    private Data order;

    /**
     * Called only from the success callback. Each call rebuilds the buttons and product rows and
     * rewrites every text view from the given order.
     */
    private void showOrder(final Data o) {
        // The builder receives a reduced Item rather than the full Data; see buildItem for which
        // fields it carries.
        Item cache = buildItem(o);
        orderPresenter = new OrderButtonBuilder(this);
        orderPresenter.setOrder(cache);
        // The builder can call this back to start a refresh on the layout. That runs onRefresh,
        // which reloads the order.
        orderPresenter.setRefreshListener(this::finishRefresh);
        renderButtons(orderPresenter.getButtons());
        SpannableString daynum = new SpannableString("#" + o.day_num);
        // The span covers only index 0 to 1, so just the "#" is drawn at 10dp. For day_num 12 the
        // text is "#12" with a small "#" and full-size digits.
        daynum.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOrderNum.setText(daynum);
        tvOrderId.setText(getString(R.string.单号format, o.order_id));
        tvOrderStatusLabel.setText(o.order_status_label);
        // The log link is stored as the view's tag. onViewClicked reads it back when the status
        // label is tapped and opens a web page only if it is not empty.
        tvOrderStatusLabel.setTag(o.log_link);
        renderProducts(o);
        tvOrderPrice.setText(formatPrice(o.total_price));

        tvMark.setText(TextUtils.isEmpty(o.intro) ? getString(R.string.无) : o.intro);
        // The shown delivery price is the delivery fee plus the tip. For pei_amount "5" and tip
        // "2", the sum 7.0 is what gets formatted.
        String deliveryPrice = CurrencyFormatter.getInstance().format(Utils2.toDouble(o.pei_amount) + Utils2.toDouble(o.tip));
        String tipTxt = CurrencyFormatter.getInstance().formatAmount(o.tip);
        SpannableStringBuilder builder = new SpannableStringBuilder(deliveryPrice);
        // The tip suffix is appended only for a positive tip, styled grey at 12dp so it reads as
        // secondary to the total.
        if (Utils2.toDouble(o.tip) > 0) {
            SpannableString format = new SpannableString(getString(R.string.tip_format, tipTxt));
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_666666));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            format.setSpan(span, 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            format.setSpan(sizeSpan, 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(format);
        }
        tvDeliveryPrice.setText(builder);

        //收货地址
        tvReceivePersonName.setText(o.contact);
        tvReceivePresonPhoneNum.setText(o.mobile);
        // With no mobile number the listener is cleared, so an empty number cannot be tapped to
        // dial.
        tvReceivePresonPhoneNum.setOnClickListener(TextUtils.isEmpty(o.mobile) ? null : v -> callCustomer(o, v));
        tvAddress.setText(o.addr);
        tvDistance.setText(o.juli);
        tvOrderTime.setText(Utils2.formatTimestampString(o.dateline, "MM-dd HH:mm:ss"));
        tvDeliveriedTime.setText(o.pei_time_label);
        // Only the exact string "1" means third-party delivery. Any other value, including null,
        // shows self delivery, since "1".equals(null) is false.
        tvDeliveryWay.setText("1".equals(o.pei_type) ? "第三方配送" : "自己配送");
        if (o.staff != null) {
            tvDeliveryPresonPhoneNum.setText(o.staff.getMobile());
            tvDeliveryPersonName.setText(o.staff.getName());
        }

        // The delivery section is shown only when a staff member is present with an id above 0. A
        // missing staff object or an id of 0 hides it.
        if (o.staff != null && Utils2.toInteger(o.staff.getStaff_id()) > 0) {
            clDeliveryWay.setVisibility(View.VISIBLE);
        } else {
            clDeliveryWay.setVisibility(View.GONE);
        }
    }

    /**
     * The only place the order id is put into the intent. loadOrderDetail reads it back with the
     * same key.
     */
    public static Intent newIntent(@NonNull String orderId, @NonNull Context context) {
        Intent intent = new Intent(context, ThreeOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        return intent;
    }

    /**
     * Copies only the fields the button builder needs. Staff is reduced to its id inside a StaffModel
     * and stays null when the order has no staff.
     */
    private Item buildItem(Data order) {
        Item item = new Item();
        item.order_id = order.order_id;
        item.online_pay = order.online_pay;
        item.p_order_id = order.p_order_id;
        item.refund_status = order.refund_status;
        item.order_status = order.order_status;
        item.show_btn = order.show_btn;
        item.pei_amount = order.pei_amount;
        item.tip = order.tip;
        if (order.staff != null) {
            Data.StaffModel commentModule = new Data.StaffModel();
            commentModule.staff_id = order.staff.getStaff_id();
            item.staff = commentModule;
        }
        return item;
    }

    /**
     * formatPrice shrinks only the first character of the formatted amount. AbsoluteSizeSpan is
     * given pixels here, so 12sp is converted for the current display first.
     */
    private SpannableString formatPrice(String priceVal) {
        String totalPriceVal = CurrencyFormatter.getInstance().formatAmount(priceVal);
        SpannableString totalPrice = new SpannableString(totalPriceVal);
        totalPrice.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics())), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return totalPrice;
    }

    @Nullable
    private Intent buildMapIntent() {
        // No map target exists before an order has loaded. onViewClicked then returns without
        // starting anything.
        if (order == null) {
            return null;
        }
        Intent intent = new Intent();
        // The screen is chosen from the app-wide map API setting. Both branches pass the same lat
        // and lng extras.
        if (MyApplication.mapApi.equals(Api.GAODE)) {
            intent.setClass(this, ShopMapActivity.class);
            intent.putExtra("lat", order.lat);
            intent.putExtra("lng", order.lng);

        } else if (MyApplication.mapApi.equals(Api.GOOGLE)) {
            intent.setClass(this, ShopMapActivityGMS.class);
            intent.putExtra("lat", order.lat);
            intent.putExtra("lng", order.lng);

        }
        return intent;
    }

    /**
     * Fetches the order whose id came with the launch intent. Both outcomes set the page state
     * first and then call trlRefresh.finishRefreshing().
     */
    private void loadOrderDetail() {
        // Read on every call, so each reload fetches the same order the activity was opened with.
        final String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        OrderApi.getInstance().fetchOrderDetail(orderId, new OrderApi.OrderQueryCallback() {
            @Override
            public void onError(String msg) {
                Toast.makeText(ThreeOrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                // error state
                multiStateView.setViewState(10004);
                trlRefresh.finishRefreshing();
            }

            @Override
            public void onSuccess(BizResponse result) {
                // The order is assigned before showOrder so that click handlers already see the
                // new data once the views show it.
                order = result.data;
                showOrder(result.data);
                // content state
                multiStateView.setViewState(10001);
                trlRefresh.finishRefreshing();
            }
        });
    }

    /**
     * setupRefreshLayout must run after ButterKnife.bind, because it uses the bound multiStateView
     * and trlRefresh.
     */
    private void setupRefreshLayout() {
        // loading state
        multiStateView.setViewState(10002);
        // The error layout is inflated lazily. This listener wires its retry button at the moment
        // that layout is inflated.
        multiStateView.setOnInflateListener(this::bindRetryButton);
        SinaRefreshView header = new SinaRefreshView(this);
        header.setArrowResource(R.mipmap.arrow);
        header.setTextColor(0xff745d5c);
        trlRefresh.setHeaderView(header);
        // Load-more is turned off, so the only gesture handled is pull-down refresh.
        trlRefresh.setEnableLoadmore(false);
        trlRefresh.setAutoLoadMore(false);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down refresh simply refetches the whole order. loadOrderDetail ends the
                // refresh in both of its outcomes.
                loadOrderDetail();
            }
        });
    }

    /**
     * Starting a refresh programmatically triggers the same onRefresh path as a pull gesture,
     * which reloads the order.
     */
    private void finishRefresh() {
        trlRefresh.startRefresh();
    }

    private void callCustomer(Data o, View v) {
        // The confirmation text and the customer's number are passed on; the clicked view is not
        // used.
        Utils2.callPhoneWithPrefix(this, getString(R.string.你确定要拨打客户电话吗), o.mobile);
    }

    private void bindRetryButton(int id, View layoutView) {
        // 10004 is the same error state that onError sets. Other layouts inflated by the
        // multi-state view are left untouched.
        if (id == 10004) {
            layoutView.findViewById(R.id.button).setOnClickListener(v -> retryLoad(v));
        }
    }

    /**
     * retryLoad switches back to the loading state first, so the error layout is replaced while
     * the request runs.
     */
    private void retryLoad(View v) {
        multiStateView.setViewState(10002);
        loadOrderDetail();
    }

    private void printOrder(View v) {
        printReceipt();
    }

    /**
     * Used as the positive button of the "printer not connected" dialog. It opens the print
     * settings and then closes the dialog.
     */
    private void openPrintSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(ThreeOrderDetailActivity.this, PrintSettingActivity.class);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Called from the show listener, once the dialog has created its buttons. This colours both
     * buttons the same way.
     */
    private void styleDialogButtons(AlertDialog dialog, DialogInterface dialog1) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ThreeOrderDetailActivity.this, R.color.color_00A6F0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ThreeOrderDetailActivity.this, R.color.color_00A6F0));
    }

    /**
     * 打印订单
     */
    private void printReceipt() {
        // 18: Bluetooth on, as reported by BluetoothStateReceiver
        if (BluetoothStateReceiver.getCurrentBlutoothState() != 18) {
            Toast.makeText(this, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show();
            return;
        }
        // Printing proceeds only in this order: Bluetooth on, then a stored connected device, then
        // a loaded order. A missing device shows the settings dialog, and a missing order prints
        // nothing.
        BluetoothDevice connectedDevice = Utils2.toBluetoothDevice((String) ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        String printCount = (String) ValueStoreUtil.getInstance().getValue("printCount");
        if (connectedDevice == null) {
            showPrinterNotConnected();
            return;
        }
        if (order != null) {
            List printData = new ThirdOrderPrint(order).getPrintData(ThreeOrderDetailActivity.this);
            // The stored printCount string is parsed into the number of copies passed to the print
            // service.
            BleService.startPrint(ThreeOrderDetailActivity.this, new ArrayList<>(printData), NumberParse.parseInt(printCount));
        }
    }

    /**
     * 渲染按钮
     */
    private void renderButtons(ArrayList<OrderButtonBuilder.ButtonItem> buttons) {
        // With no buttons the whole bar is hidden and left with its previous children.
        if (buttons.size() == 0) {
            llBtnContainer.setVisibility(View.GONE);
            return;
        }

        llBtnContainer.setVisibility(View.VISIBLE);
        // Old buttons are removed first, because showOrder runs again on every refresh.
        llBtnContainer.removeAllViews();
        // A zero-width spacer with weight 1 takes the free space, pushing the buttons to the end
        // of the row.
        View view = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        view.setLayoutParams(params);
        llBtnContainer.addView(view);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < buttons.size(); i++) {
            OrderButtonBuilder.ButtonItem bi = buttons.get(i);
            // Inflating with the container as parent but without attaching gives the button
            // LinearLayout params that can be adjusted before it is added.
            TextView tv = (TextView) layoutInflater.inflate(R.layout.order_btn_layout, llBtnContainer, false);
            tv.setText(bi.textRes);
            tv.setTextColor(bi.textColor);
            tv.setBackgroundResource(bi.iconRes);
            tv.setOnClickListener(bi.onClickListener);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // 第一个按钮不设置左边距
            if (i > 0) {
                // Every button after the first gets a 16dp left margin, converted to pixels. On a
                // density-2 screen that is 32px.
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics());
            }
            llBtnContainer.addView(tv);
            tv.setLayoutParams(layoutParams);
        }
    }


    @BindView(R.id.ll_goods_info_container)
    LinearLayout llGoodsInfoContainer;

    /**
     * 商品列表
     */
    private void renderProducts(Data order) {
        // renderProducts replaces all product rows with one inflated row per product. A null or
        // empty list leaves the section empty.
        List<ProductInfo> products = order.product;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Cleared before filling so that a reload does not stack a second copy of the rows.
        llGoodsInfoContainer.removeAllViews();
        if (products != null && !products.isEmpty()) {
            for (int i = 0; i < products.size(); i++) {
                ProductInfo product = products.get(i);
                LinearLayout cl = (LinearLayout) layoutInflater.inflate(R.layout.adapter_product, llGoodsInfoContainer, false);
                TextView tvSelectedClassify = (TextView) cl.findViewById(R.id.tv_selected_classify);
                TextView tvProductNum = (TextView) cl.findViewById(R.id.tv_product_num);
                TextView tvProductPrice = (TextView) cl.findViewById(R.id.tv_product_price);
                TextView tvProductOldPrice = (TextView) cl.findViewById(R.id.tv_product_old_price);
                // A product counts as promoted when either its activity id or its exchange id is
                // above 0. Promoted rows show the old price struck through plus the current price.
                // Other rows show product_oldprices as their only price.
                boolean hasPromotion = Utils2.toInteger(product.huodong_id) > 0 || Utils2.toInteger(product.huangou_id) > 0;
                tvProductOldPrice.setVisibility(hasPromotion ? View.VISIBLE : View.GONE);
                if (hasPromotion) {
                    tvProductOldPrice.setText(CurrencyFormatter.getInstance().formatAmount(product.product_oldprices));
                    tvProductOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvProductPrice.setText(CurrencyFormatter.getInstance().formatAmount(product.product_prices));
                } else {
                    tvProductPrice.setText(CurrencyFormatter.getInstance().formatAmount(product.product_oldprices));
                }
                tvSelectedClassify.setText(AppExtensionsKt.buildProductName(product));
                // The quantity is prefixed with "x", so 3 is shown as "x3".
                tvProductNum.setText(String.format("x%s", product.product_number));
                llGoodsInfoContainer.addView(cl);
            }
        }
    }

    /**
     * showCallDialog needs a loaded order with a customer number. The staff number is passed as
     * null when there is no staff or it has no mobile.
     */
    private void showCallDialog() {
        if (order == null) {
            return;
        }

        if (TextUtils.isEmpty(order.mobile)) {
            return;
        }
        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(this);
        String staffPhone = null;
        if (order.staff != null && !TextUtils.isEmpty(order.staff.getMobile())) {
            staffPhone = order.staff.getMobile();
        }
        callPhoneDialog.setPhones(staffPhone, order.mobile);
        callPhoneDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_order_detail);
        // Binding must happen before setupRefreshLayout and the title setup, since both use the
        // bound views.
        ButterKnife.bind(this);
        setupRefreshLayout();
        // The request is asynchronous, so the title and print button below are set before any
        // result arrives.
        loadOrderDetail();
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        rightTv.setVisibility(View.VISIBLE);
        // The right title text acts as the print button; printOrder goes straight to printReceipt.
        rightTv.setOnClickListener(this::printOrder);
        multiStateView.setViewState(10002);
    }

    private void showPrinterNotConnected() {
        final AlertDialog alertDialog = new AlertDialog.Builder(ThreeOrderDetailActivity.this)
                .setTitle(com.biz.httputils.R.string.温馨提示)
                .setMessage(R.string.打印机未连接请先进行连接)
                .setNegativeButton(R.string.知道了, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.设置, this::openPrintSettings).create();
        // The buttons are coloured from the show listener because they are reached through the
        // dialog only after it is shown.
        alertDialog.setOnShowListener(dialog -> styleDialogButtons(alertDialog, dialog));
        alertDialog.show();
    }

    @OnClick({R.id.title_back, R.id.iv_call, R.id.iv_to_map, R.id.tv_order_status_label})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.iv_call:
                showCallDialog();
                break;
            case R.id.iv_to_map:
                intent = buildMapIntent();
                if (intent == null) {
                    return;
                }
                startActivity(intent);
                break;
            case R.id.tv_order_status_label:
                // The tag holds the log link set in showOrder. It is empty or null before a
                // successful load or when the order has no link.
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                intent = new Intent(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

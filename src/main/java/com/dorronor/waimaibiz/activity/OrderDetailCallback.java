/*
 * Handles the order detail response for AdvanceOrderDetailActivity by writing it straight into the
 * activity's views. On success it stops the refresh, switches the state view, rebuilds the product
 * list, shows or hides the fee rows and fills the text fields. It also installs click listeners
 * for calling the customer, opening the map and printing, each holding this response's Data. On
 * failure it stops the refresh and shows the error state, whose retry button loads again.
 */
package com.dorronor.waimaibiz.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.adapter.OrderLogsAdapter;
import com.dorronor.waimaibiz.util.ReceiptPrinter;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.util.List;

class OrderDetailCallback extends HttpRequestCallback {

    /**
     * The activity whose package-private fields are written; the click listeners reach it through
     * this field.
     */
    final AdvanceOrderDetailActivity owner;

    /**
     * The id the request was sent for; the print listener passes it on.
     */
    final String orderId;

    OrderDetailCallback(AdvanceOrderDetailActivity owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void goLogin() {
        Utils2.logout(owner);
    }

    @Override
    public void onFailure(int code, String error) {
        owner.refreshLayout.finishRefreshing();
        owner.multiStateView.setViewState(10004);
    }


    @Override
    public void onSuccess(BizResponse response) {
        final Data data = response.data;
        owner.logLink = data.log_link;
        owner.refreshLayout.finishRefreshing();
        owner.multiStateView.setViewState(10001);
        owner.tvOderNum.setText(data.order_id);
        owner.tvStatus.setText(data.order_status_label);
        // The product list is cleared first so a refresh does not append to the rows from the
        // previous load.
        owner.llProduct.removeAllViews();
        List<BasketInfo> basketInfos = data.products;
        for (int i = 0; i < basketInfos.size(); i++) {
            // Colors repeat by index: with three colors, the fourth basket (i = 3) uses the first
            // color again.
            int colorIndex = i % owner.colorList.length;
            BasketInfo basket = basketInfos.get(i);
            View basketView = owner.createBasketView(Color.parseColor(owner.colorList[colorIndex]), basket.getBasket_title(), owner.llProduct);
            // A basket header is added only when there is more than one basket; a single basket
            // shows just its products.
            if (basketInfos.size() > 1) {
                owner.llProduct.addView(basketView);
            }
            List<ProductInfo> products = basket.getProduct();
            for (int j = 0; j < products.size(); j++) {
                ProductInfo p = products.get(j);
                View productView = owner.createProductView(p, owner.llProduct);
                owner.llProduct.addView(productView);
            }
        }
        // The packing fee row is shown only for a non-empty value that parses above zero, so
        // "0.00" hides it. Double.parseDouble throws on text that is not a number.
        if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
            owner.llPackagePrice.setVisibility(View.VISIBLE);
            owner.tvPackagePrice.setText(owner.priceFormatter.formatAmount(data.package_price));
        } else {
            owner.llPackagePrice.setVisibility(View.GONE);
        }
        //判断配送费是否为空
        if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
            owner.llSendAmount.setVisibility(View.VISIBLE);
            owner.tvSendAmount.setText(owner.priceFormatter.formatAmount(data.freight));
        } else {
            owner.llSendAmount.setVisibility(View.GONE);
        }
        //货到付款标记
        if ("1".equals(data.pei_type) && "0".equals(data.online_pay))
            owner.ivDaiShou.setVisibility(View.VISIBLE);
        else
            owner.ivDaiShou.setVisibility(View.GONE);

        owner.tvIncome.setText(owner.priceFormatter.formatAmount(data.amount)); //实付款
        owner.tvExpectedIncome.setText(owner.priceFormatter.formatAmount(data.yuji_price)); //预计收入
        // Kept for showPriceDesc, which shows these groups when the price info icon is tapped.
        owner.priceItemGroups = data.infos;
        owner.showDiscounts(data.youhui);
        // With no staff, the courier name and phone keep whatever text they had.
        if (data.staff != null) {
            owner.tvSendName.setText(data.staff.getName());
            owner.tvSendPhone.setText(data.staff.getMobile());
        }

        // Only "1" counts as online payment; any other value, null included, shows cash on
        // delivery and sets tvUserStatus, which the online branch leaves untouched.
        if ("1".equals(data.online_pay)) {
            owner.tvPayType.setText(R.string.在线支付);
        } else {
            owner.tvPayType.setText(R.string.货到付款);
            owner.tvUserStatus.setText("用户需支付");
        }
        owner.tvName.setText(data.contact);
        owner.tvMobile.setText(data.mobile);
        // The day number is shown with a leading "#", so 7 becomes "#7".
        owner.tvDayNum.setText("#" + data.day_num);
        // house is appended to addr directly, with nothing in between.
        if (TextUtils.isEmpty(data.house)) {
            owner.tvAddr.setText(data.addr);
        } else {
            owner.tvAddr.setText(data.addr + data.house);
        }
        owner.tvDistance.setText(data.juli);
        String date = Utils2.formatTimestampString(data.dateline, "yyyy-MM-dd HH:mm");
        owner.tvOrderTime.setText(date);
        owner.tvSendTime.setText(data.pei_time_label);
        // New listeners replace the old ones on each load, so they act on the latest Data.
        owner.ivCustomerCall.setOnClickListener(new CallCustomerClickListener(this, data));
        owner.ivReceiveAddress.setOnClickListener(new MapClickListener(this, data));
        if (TextUtils.isEmpty(data.intro)) {
            owner.tvNote.setText(R.string.无);
        } else {
            owner.tvNote.setText(data.intro);
        }
        // A new adapter is made for every load and filled with data.logs.
        owner.orderLogsAdapter = new OrderLogsAdapter(owner);
        owner.lvLog.setAdapter(owner.orderLogsAdapter);
        owner.orderLogsAdapter.setItems(data.logs);
        owner.orderLogsAdapter.notifyDataSetChanged();
        owner.tvTodayAmount.setText(owner.priceFormatter.formatAmount(data.amount));
        // pei_type "0" to "3" each set the delivery text; any other value leaves the previous
        // text. Type "3" also relabels the address, hides the distance row and overwrites the
        // address set above.
        if ("0".equals(data.pei_type)) {
            owner.tvSendType.setText(owner.getString(R.string.自己送));
        } else if ("1".equals(data.pei_type)) {
            owner.tvSendType.setText(owner.getString(R.string.第三方送));
        } else if ("2".equals(data.pei_type)) {
            owner.tvSendType.setText(owner.getString(R.string.第三方代购及配送));
        } else if ("3".equals(data.pei_type)) {
            owner.tvSendType.setText("自提");
            owner.tvAddress.setText("自提地址");
            owner.llDistance.setVisibility(View.GONE);
            owner.tvAddr.setText("店内自提");
        }
        // The print button is shown only after a successful load, since its listener needs this
        // Data.
        owner.rightTv.setVisibility(View.VISIBLE);
        // owner.bluetoothHelper may be null here.
        final ReceiptPrinter helper = new ReceiptPrinter(owner.bluetoothHelper);
        owner.rightTv.setOnClickListener(new RightButtonClickListener(this, helper, data));
    }
}

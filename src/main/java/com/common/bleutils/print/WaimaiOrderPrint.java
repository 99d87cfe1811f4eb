/*
 * Turns a delivery order's Data into the text fields and byte rows an AbsPrintData receipt needs.
 * Most getters read one Data field or format it. addOrderDetailInfo appends, through BtPrintUtil,
 * basket headers, one three-column row per product and a fee section to the caller's byte list.
 * Money strings are parsed with NumberParse, and line totals and the order total go through the
 * shared CurrencyFormatter instance.
 */
package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.utils.TimeFormatUtil;
import com.common.utils.NumberParse;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.mirara.waimaibiz.R;

import java.util.List;

public class WaimaiOrderPrint extends AbsPrintData {
    private final Data mData;


    public WaimaiOrderPrint(@NonNull Data mData) {
        this.mData = mData;
    }

    @Nullable
    @Override
    public String getOrderIndexOfAllDay(Context context) {
        // Gives the day sequence number after "#", e.g. day_num 7 yields "#7".
        return String.format("#%s", mData.day_num);
    }

    @NonNull
    @Override
    public String getOrderNumStr(Context context) {
        // Same number as getOrderIndexOfAllDay, preceded by the month and day taken from dateline.
        return String.format("%s#%s",
            TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd"),
            mData.day_num);
    }

    @Override
    public String getOrderType(Context context) {
        // Only pei_type "3" picks the first label; any other value, null included, falls through
        // to the second.
        if ("3".equals(mData.pei_type)) {
            return "自提单";
        }
        return "外卖单";
    }

    @NonNull
    @Override
    public String getPayTypeStr(Context context) {
        // online_pay "1" selects the online-payment string; anything else, null included, selects
        // cash on delivery.
        return context.getString("1".equals(mData.online_pay) ? R.string.在线支付 : R.string.货到付款);
    }

    @NonNull
    @Override
    public String getShopName() {
        if (!TextUtils.isEmpty(mData.shop_title)) {
            return mData.shop_title;
        }
        return "";
    }

    @Override
    public boolean isReservationOrder() {
        // Only an exact "0" marks an immediate order; any other pei_time, null included, reports a
        // reservation.
        return !"0".equals(mData.pei_time);
    }

    @NonNull
    @Override
    public String getDeliveryTimeStr(Context context) {
        return mData.pei_time_label;
    }

    @NonNull
    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd HH:mm");
    }

    @NonNull
    @Override
    public String getContactName(Context context) {
        return mData.contact;
    }

    @NonNull
    @Override
    public String getContactPhone(Context context) {
        return mData.mobile;
    }

    @NonNull
    @Override
    public String getAddressStr(Context context) {
        // house is joined straight onto addr with no separator, and only when it is non-empty.
        return TextUtils.isEmpty(mData.house) ? mData.addr : mData.addr + mData.house;
    }

    @Override
    public void addOrderDetailInfo(List<Byte> printDatas, Context context) {
        // Each basket prints its title as a divider and a separator, then one row per product; a
        // null list goes straight to the fee section.
        if (mData.products != null) {
            for (int i = 0; i < mData.products.size(); i++) {
                BasketInfo basketInfo = mData.products.get(i);
                BtPrintUtil.addDividerLineText(printDatas, basketInfo.getBasket_title(), false, false);
                BtPrintUtil.addSeparate(printDatas, 1);
                for (ProductInfo productInfo : basketInfo.getProduct()) {
                    //添加商品明细
                    BtPrintUtil.addThreeColumnsData(printDatas, buildMultipleColumnGoodsData(productInfo), true);
                }
            }
        }

        // The box fee prints only when package_price is non-empty and the delivery fee always.
        // Each discount prints only when it parses above zero, with a leading minus, e.g. coupon
        // "5" prints "-5".
        BtPrintUtil.addDividerLineText(printDatas, context.getString(R.string.其他费用), false, false);

        if (!TextUtils.isEmpty(mData.package_price)) {
            BtPrintUtil.addAlignBorderText(printDatas, context.getString(R.string.餐盒), mData.package_price, false);
        }
        BtPrintUtil.addAlignBorderText(printDatas, context.getString(R.string.配送费), mData.freight, false);
        String firstYouHui = mData.first_youhui;
        if (NumberParse.parseDouble(firstYouHui) > 0) {
            BtPrintUtil.addAlignBorderText(printDatas, context.getString(R.string.首单优惠), String.format("-%s", firstYouHui), false);
        }

        String order_youhui = mData.order_youhui;
        if (NumberParse.parseDouble(order_youhui) > 0) {
            BtPrintUtil.addAlignBorderText(printDatas, context.getString(R.string.满减优惠), String.format("-%s", order_youhui), false);
        }
        String hongbao = mData.hongbao;
        if (NumberParse.parseDouble(hongbao) > 0) {
            BtPrintUtil.addAlignBorderText(printDatas, context.getString(R.string.红包抵扣), String.format("-%s", hongbao), false);
        }
        String coupon = mData.coupon;
        if (NumberParse.parseDouble(coupon) > 0) {
            BtPrintUtil.addAlignBorderText(printDatas, context.getString(R.string.优惠券), String.format("-%s", coupon), false);
        }
    }

    @NonNull
    @Override
    public String getTotalPriceStr(Context context) {
        // The total is the parsed amount field, not a sum of the rows printed above.
        return CurrencyFormatter.getInstance().format(NumberParse.parseDouble(mData.amount));
    }

    @NonNull
    @Override
    public String getOrderMarkStr(Context context) {
        return mData.intro;
    }

    //构建多项信息
    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo info) {
        // The name column gets 2 as its first argument and the other two get 1. E.g.
        // product_number "3" and product_price "2.5" give "x3" and a formatted 7.5, because the
        // price shown is the line total.
        MutipleColumn.ColumnData leftData = new MutipleColumn.ColumnData(2, AppExtensionsKt.buildProductName(info));
        int count = NumberParse.parseInt(info.product_number);
        MutipleColumn.ColumnData statusData = new MutipleColumn.ColumnData(1, String.format("x%d", count));
        double price = count * NumberParse.parseDouble(info.product_price);
        MutipleColumn.ColumnData priceData = new MutipleColumn.ColumnData(1, CurrencyFormatter.getInstance().format(price));
        return new MutipleColumn(leftData, statusData, priceData);
    }

}

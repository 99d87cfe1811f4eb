/*
 * Adapts an order Data object to the AbsPrintData receipt template. Every optional field is
 * answered from the order, so delivery time, address, contact name and phone are returned from the
 * fields as they stand and, when set, printed at the end. The detail section first prints each
 * basket as a dashed title with one three-column row per product, then an "other costs" divider
 * followed by packing fee, delivery fee and any discounts as label-and-amount lines padded to the
 * full line width. Discount rows carry a leading minus and appear only for positive amounts.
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
import com.common.bleutils.print.MutipleColumn.ColumnData;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

import java.text.NumberFormat;
import java.util.List;

public class ThirdOrderPrint extends AbsPrintData{



    private final Data mData;

    public ThirdOrderPrint(@NonNull  Data data) {
        mData = data;
    }

    @NonNull
    @Override
    public String getShopName() {

        // An empty or null shop title becomes "", which prints as a blank line.
        if (!TextUtils.isEmpty(mData.shop_title)) {

            return mData.shop_title;
        }
        else {

            return "";
        }
    }

    @Nullable
    @Override
    public String getOrderIndexOfAllDay(Context context) {

        return String.format("#%s", mData.day_num);
    }

    @Override
    public boolean isReservationOrder() {
        return false;
    }

    @NonNull
    @Override
    public String getTotalPriceStr(Context context) {
        return CurrencyFormatter.getInstance().format(NumberParse.parseDouble(mData.amount));
    }

    @NonNull
    @Override
    public String getPayTypeStr(Context context) {
        // Only online_pay exactly "1" counts as online payment; any other value, null included,
        // prints the cash-on-delivery label.
        return context.getString("1".equals(mData.online_pay) ? R.string.在线支付 : R.string.货到付款);
    }

    @NonNull
    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd HH:mm");
    }

    @NonNull
    @Override
    public String getDeliveryTimeStr(Context context) {
        return mData.pei_time_label;
    }

    @NonNull
    @Override
    public String getOrderNumStr(Context context) {

        return  String.format("%s#%s", TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd"),mData.day_num);
    }

    @NonNull
    @Override
    public String getOrderMarkStr(Context context) {
        return mData.intro;
    }

    @NonNull
    @Override
    public String getAddressStr(Context context) {
        String address;
        // The house part is appended with no separator when present; an empty or null house leaves
        // addr alone.
        if(TextUtils.isEmpty(mData.house)){
            address= mData.addr;
        }else {
            address= mData.addr + mData.house;
        }

        return address;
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

    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo productInfo) {
        ColumnData col1 = new ColumnData(2, AppExtensionsKt.buildProductName(productInfo));
        int product_number = NumberParse.parseInt(productInfo.product_number);
        ColumnData col2 = new ColumnData(1, String.format("x%d", product_number));
        // Line total is unit price times quantity, e.g. 8.0 × 2 = 16.0; the 2, 1, 1 weights give
        // cells of 16, 8 and 8 bytes.
        double product_price = NumberParse.parseDouble(productInfo.product_price) * product_number;
        ColumnData col3 = new ColumnData(1, CurrencyFormatter.getInstance().format(product_price));
        return new MutipleColumn(col1, col2, col3);
    }




    @Override
    public void addOrderDetailInfo(List<Byte> printData, Context context) {
        // A null basket list skips the products, but the other-costs section below is still
        // printed.
        List<BasketInfo> products = mData.products;
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                BasketInfo basketInfo = products.get(i);
                BtPrintUtil.addDividerLineText(printData, basketInfo.getBasket_title(), false, false);
                BtPrintUtil.addSeparate(printData, 1);

                //商品列表

                List<ProductInfo> productInfoList = basketInfo.getProduct();
                for (ProductInfo productInfo : productInfoList) {
                    BtPrintUtil.addThreeColumnsData(printData, buildMultipleColumnGoodsData(productInfo), true);
                }

            }

        }

        // print other cost
        BtPrintUtil.addDividerLineText(printData, context.getString(R.string.其他费用), false, false);

        // packing box
        if (!TextUtils.isEmpty(mData.package_price)) {
            // The packing fee string is printed as stored, without reformatting, and only when
            // non-empty.
            BtPrintUtil.addAlignBorderText(printData, context.getString(R.string.餐盒), mData.package_price, false);
        }

        // 配送费，小费
        double pei_total = Utils2.toDouble(mData.pei_amount) + Utils2.toDouble(mData.tip);
        // Exactly two decimals are forced so 7.5 prints as "7.50"; grouping follows the default
        // locale, so 1234.5 may print as "1,234.50".
        final NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(2);
        instance.setMinimumFractionDigits(2);
        BtPrintUtil.addAlignBorderText(printData, context.getString(R.string.配送费), instance.format(pei_total), false);

        // 首单优惠
        String first_youhui = mData.first_youhui;
        // The amount is tested numerically but printed as the raw string with "-" prepended, e.g.
        // "3" becomes "-3". The same rule holds for each discount row below, so a zero, empty or
        // non-positive value adds no row.
        if (NumberParse.parseDouble(first_youhui) > 0) {
            BtPrintUtil.addAlignBorderText(printData, context.getString(R.string.首单优惠), String.format("-%s", first_youhui), false);
        }

        // 满减优惠
        String order_youhui = mData.order_youhui;
        if (NumberParse.parseDouble(order_youhui) > 0) {
            BtPrintUtil.addAlignBorderText(printData, context.getString(R.string.满减优惠), String.format("-%s", order_youhui), false);
        }

        // 红包抵扣
        String hongbao = mData.hongbao;
        if (NumberParse.parseDouble(hongbao) > 0) {
            BtPrintUtil.addAlignBorderText(printData, context.getString(R.string.红包抵扣), String.format("-%s", hongbao), false);
        }

        // 优惠券
        String coupon = mData.coupon;
        if (NumberParse.parseDouble(coupon) > 0) {
            BtPrintUtil.addAlignBorderText(printData, context.getString(R.string.优惠券), String.format("-%s", coupon), false);
        }

    }

    @Override
    public String getOrderType(Context context) {

        return "三方单";
    }
}

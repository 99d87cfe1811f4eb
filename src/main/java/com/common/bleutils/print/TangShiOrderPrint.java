/*
 * Adapts a TangShiOrderDetailBean to the AbsPrintData receipt template by answering each of its
 * field questions from the bean. The shop name is empty, the order is never a reservation, and
 * delivery time, address, contact name and phone are all null, so the template skips those lines.
 * The detail section prints each basket as a dashed title line and a blank line, followed by one
 * three-column row per product: name, quantity and line total.
 */
package com.common.bleutils.print;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.utils.TimeFormatUtil;
import com.common.utils.NumberParse;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.ProductInfo;
import com.common.bleutils.print.MutipleColumn.ColumnData;
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean;
import com.dorronor.waimaibiz.util.AppExtensionsKt;
import com.dorronor.waimaibiz.util.CurrencyFormatter;
import com.mirara.waimaibiz.R;

import java.util.List;

public class TangShiOrderPrint extends AbsPrintData {

    private TangShiOrderDetailBean data;

    public TangShiOrderPrint(TangShiOrderDetailBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String getShopName() {
        return "";
    }

    @Nullable
    @Override
    public String getOrderIndexOfAllDay(Context context) {
        // String.format turns a null day_num into "#null".
        return String.format("#%s", data.day_num);
    }

    @Override
    public boolean isReservationOrder() {
        return false;
    }

    @NonNull
    @Override
    public String getTotalPriceStr(Context context) {
        return CurrencyFormatter.getInstance().format(NumberParse.parseDouble(data.amount));
    }

    @NonNull
    @Override
    public String getPayTypeStr(Context context) {
        // pei_type "0" wins over everything and yields the unpaid label; otherwise online_pay "0"
        // means offline payment and any other value, null included, means online payment.
        return context.getString("0".equals(data.pei_type) ? R.string.未支付 : "0".equals(data.online_pay)? R.string.线下支付 : R.string.线上支付);
    }

    @NonNull
    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(data.dateline, "MM-dd HH:mm");
    }

    @Nullable
    @Override
    public String getDeliveryTimeStr(Context context) {
        return null;
    }

    @NonNull
    @Override
    public String getOrderNumStr(Context context) {
        // Month-day of the order timestamp, then "#" and the daily number, so it shares the number
        // shown in the receipt header.
        return String.format("%s#%s", TimeFormatUtil.timestampFormat(data.dateline, "MM-dd"),data.day_num);
    }

    @NonNull
    @Override
    public String getOrderMarkStr(Context context) {
        return data.intro;
    }

    @Nullable
    @Override
    public String getAddressStr(Context context) {
        return null;
    }

    @Nullable
    @Override
    public String getContactName(Context context) {
        return null;
    }

    @Nullable
    @Override
    public String getContactPhone(Context context) {
        return null;
    }


    /**
     * Weights 2, 1, 1 give the name 16 bytes and quantity and price 8 each. The price cell is unit
     * price times quantity, e.g. 12.5 × 3 = 37.5 before currency formatting.
     */
    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo productInfo) {
        ColumnData col1 = new ColumnData(2, AppExtensionsKt.buildProductName(productInfo));
        int product_number = NumberParse.parseInt(productInfo.product_number);
        ColumnData col2 = new ColumnData(1, String.format("x%d", product_number));
        double product_price = NumberParse.parseDouble(productInfo.product_price) * product_number;
        ColumnData col3 = new ColumnData(1, CurrencyFormatter.getInstance().format(product_price));
        return new MutipleColumn(col1, col2, col3);
    }



    @Override
    public void addOrderDetailInfo(List<Byte> printData, Context context) {
        List<BasketInfo> products = data.products;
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
    }


    @Override
    public String getOrderType(Context context) {
        return "堂食单";
    }
}

/*
 * Prints one order as a receipt through ReceiptPrinter in a fixed top-to-bottom order. It starts
 * with a header of app name and day number, the shop, a reservation tag, the payment type, the id
 * and times, and the note. Then come each basket with its product rows, the fees and any
 * discounts, a dashed rule and the total, and finally the address and contact. Each item is
 * followed by explicit newline calls, and flush is the last call, after all content.
 */
package com.dorronor.waimaibiz.util;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.dorronor.waimaibiz.model.MutipleColumn;
import com.mirara.waimaibiz.R;

import java.util.List;

public class OrderPrintHelper {

    private static MutipleColumn buildProductColumn(ProductInfo product) {
        // Each row has three columns, with 2 given to the name and 1 each to quantity and amount
        // as the first ColumnData argument; the amount is unit price times quantity, so price
        // "12.5" with number "3" prints x3 and 37.5 in currency form.
        String name = product.product_name;
        int quantity = Utils2.toInteger(product.product_number);
        String price = product.product_price;
        return new MutipleColumn(new MutipleColumn.ColumnData(2, name),
                new MutipleColumn.ColumnData(1, String.format("x%d", quantity)),
                new MutipleColumn.ColumnData(1, CurrencyFormatter.getInstance().format(Utils2.toDouble(price) * quantity)));
    }

    public static void printOrder(Context context, ReceiptPrinter printer, Data order) {
        printer.printNewLines(2);
        String appName = context.getString(R.string.app_name);
        String orderNumber = order.day_num;
        // TextUtils.isEmpty is also true for null, so a missing day number prints the app name
        // followed by a space instead of the word null.
        if (TextUtils.isEmpty(orderNumber)) {
            orderNumber = "";
        }
        printer.printText(String.format("%s %s", appName, orderNumber), true);
        printer.printNewLines(1);
        printer.printLine(order.shop_title);
        printer.printNewLines(1);
        //预订单
        if (!"0".equals(order.pei_time)) {
            printer.printText(String.format("【%s】", context.getString(com.mirara.waimaibiz.R.string.预订单)), true);
            printer.printNewLines(1);
        }
        // online_pay "0" selects the cash-on-delivery title; any other value, null included, shows
        // online payment.
        printer.printTitle(context.getString("0".equals(order.online_pay) ? com.mirara.waimaibiz.R.string.货到付款 : com.mirara.waimaibiz.R.string.在线支付), false, true);
        printer.printNewLines(1);
        printer.printLine(context.getString(com.mirara.waimaibiz.R.string.订单编号f, order.order_id));
        printer.printNewLines(1);
        printer.printLine(context.getString(com.mirara.waimaibiz.R.string.下单时间f, Utils2.formatTimestampString(order.dateline, "MM-dd HH:mm")));
        printer.printNewLines(1);
        printer.printLine(context.getString(com.mirara.waimaibiz.R.string.送达时间f, order.pei_time_label));
        printer.printNewLines(1);
        printer.printText(context.getString(com.mirara.waimaibiz.R.string.订单备注f, order.intro), true);
        printer.printNewLines(1);
        List<BasketInfo> basketArrayList = order.products;
        // Baskets print in list order, each title followed by its own products.
        for (int i = 0; i < basketArrayList.size(); i++) {
            BasketInfo basket = basketArrayList.get(i);
            printer.printTitle(basket.getBasket_title(), false, false);
            printer.printNewLines(1);
            for (ProductInfo productInfo : basket.getProduct()) {
                printer.printMultiColumn(buildProductColumn(productInfo), true);
                printer.printNewLines(1);
            }
        }
        printer.printTitle(context.getString(com.mirara.waimaibiz.R.string.其他费用), false, false);
        printer.printNewLines(2);
        printer.printKeyValue(context.getString(com.mirara.waimaibiz.R.string.餐盒), order.package_price, false);
        printer.printNewLines(1);
        printer.printKeyValue(context.getString(com.mirara.waimaibiz.R.string.配送费), order.freight, false);
        printer.printNewLines(1);
        String promo;
        // Each discount line prints only when its value parses above zero, and it shows the raw
        // string with a minus sign, so "3" prints as -3 without currency formatting; promo is
        // reassigned for each field.
        if (Utils2.toDouble(promo = order.first_youhui) > 0) {
            printer.printKeyValue(context.getString(com.mirara.waimaibiz.R.string.首单优惠), String.format("-%s", promo), false);
            printer.printNewLines(1);
        }
        if (Utils2.toDouble(promo = order.order_youhui) > 0) {
            printer.printKeyValue(context.getString(com.mirara.waimaibiz.R.string.满减优惠), String.format("-%s", promo), false);
            printer.printNewLines(1);
        }
        if (Utils2.toDouble(promo = order.hongbao) > 0) {
            printer.printKeyValue(context.getString(com.mirara.waimaibiz.R.string.红包抵扣), String.format("-%s", promo), false);
            printer.printNewLines(1);
        }
        if (Utils2.toDouble(promo = order.coupon) > 0) {
            printer.printKeyValue(context.getString(com.mirara.waimaibiz.R.string.优惠券), String.format("-%s", promo), false);
            printer.printNewLines(1);
        }
        printer.printNewLines(1);
        printer.printDashes(16);
        // The total goes through formatAmount, so an empty amount prints as 0 in currency form.
        printer.printKeyValue(context.getString(com.mirara.waimaibiz.R.string.总计), CurrencyFormatter.getInstance().formatAmount(order.amount), true);
        printer.printNewLines(1);
        // When house is present it is appended to addr with no separator.
        String address = TextUtils.isEmpty(order.house) ? order.addr : order.addr + order.house;
        printer.printHeading(address, true);
        printer.printNewLines(1);
        printer.printText(order.contact, true);
        printer.printText(order.mobile, true);
        printer.printNewLines(3);
        printer.flush();
    }
}

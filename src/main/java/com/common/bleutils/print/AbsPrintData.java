package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed receipt template: subclasses supply each field's text and the goods section, but the order
 * and styling of lines are set here.
 */
public abstract class AbsPrintData {

    /**
     * this method use template to generate list of byte which use to print data
     * @return a list of print data
     */
    private final List<Byte> getPrintDataPrivate(Context context) {
        // A new list per call, so repeated prints never share bytes.
        final List<Byte> printData = new ArrayList<>();

        // Reset the printer before anything else, so styles left over from an earlier job do not
        // carry into this receipt.
        BtPrintUtil.init(printData);
        BtPrintUtil.addSeparate(printData, 2);


        // line 1. order index
        final String appName = context.getString(R.string.app_name);
        final String indexNumber = getOrderIndexOfAllDay(context);
        // A null or empty index prints only the app name and a trailing space instead of the word
        // "null".
        final String orderIndex = TextUtils.isEmpty(indexNumber) ? "" : indexNumber;
        final String orderIndexDescription = String.format("%s %s", appName, orderIndex);
        BtPrintUtil.addBoldContent(printData, orderIndexDescription, true);

        // line 2. shop name
        BtPrintUtil.addLineText(printData, getShopName());

        // line 3. order type
        final String orderType = getOrderType(context);
        BtPrintUtil.addLineText(printData, orderType);

        // line 4. reservation hint
        if (isReservationOrder()) {
            // The bracketed hint is printed only when the subclass reports a reservation.
            final String reservationHint = String.format("【%s】", context.getString(com.mirara.waimaibiz.R.string.预定单));
            BtPrintUtil.addBoldContent(printData, reservationHint, true);
        }

        // line 5. pay type
        BtPrintUtil.addDividerLineText(printData, getPayTypeStr(context), false, true);

        // line 6. order number
        BtPrintUtil.addLineText(printData, context.getString(com.mirara.waimaibiz.R.string.订单编号f, getOrderNumStr(context)));

        // line 7. order time
        BtPrintUtil.addLineText(printData, context.getString(com.mirara.waimaibiz.R.string.下单时间f, getOrderTimeStr(context)));

        // line 8. delivery time
        if (getDeliveryTimeStr(context) != null) {
            // The getter is called twice, once to test and once to print, so it must return the
            // same value both times. The same applies to the address and contact getters below.
            BtPrintUtil.addLineText(printData, context.getString(com.mirara.waimaibiz.R.string.送达时间f, getDeliveryTimeStr(context)));
        }

        // line 9. order mark
        final String orderMark = context.getString(com.mirara.waimaibiz.R.string.订单备注f, getOrderMarkStr(context));
        BtPrintUtil.addBoldContent(printData, orderMark, true);

        // line 10. 订单详情
        addOrderDetailInfo(printData, context);

        // line num. 分隔符
        BtPrintUtil.addSeparate(printData, 1);
        // 分隔线
        BtPrintUtil.addCustomSplitLine(printData, 16);

        // line num. total price
        final String totalKey = context.getString(com.mirara.waimaibiz.R.string.总计);
        // Printed double width, so the label and amount share a 16-byte line, not 32.
        BtPrintUtil.addAlignBorderText(printData, totalKey, getTotalPriceStr(context), true);

        // line num. address
        if (getAddressStr(context) != null) {
            BtPrintUtil.addTitle(printData, getAddressStr(context), true);
        }

        // line num. contact name
        if (getContactName(context) != null) {
            BtPrintUtil.addBoldContent(printData, getContactName(context), true);
        }

        // line num. contact phone
        if (getContactPhone(context) != null) {
            BtPrintUtil.addBoldContent(printData, getContactPhone(context), true);
        }

        // Feed two blank lines so the last text clears the print head before the closing sequence.
        BtPrintUtil.addSeparate(printData, 2);
        BtPrintUtil.cutter(printData);

        return printData;
    }

    /**
     * 通过参数生成字节数组
     * @see #getPrintDataPrivate(Context)
     */
    public List<Byte> getPrintData(Context context) {
        // The body is private and final so subclasses can change field values but not the layout.
        return getPrintDataPrivate(context);
    }

    abstract public String getOrderType(Context context);

    // indicate shop name
    @NonNull
    abstract public String getShopName();

    /**
     * May return null; the line then shows only the app name.
     */
    @Nullable
    abstract public String getOrderIndexOfAllDay(Context context);

    // indicate reservation
    abstract public boolean isReservationOrder();

    // indicate price
    @NonNull
    abstract public String getTotalPriceStr(Context context);

    // indicate pay type
    @NonNull
    abstract public String getPayTypeStr(Context context);

    // indicate times
    @NonNull
    abstract public String getOrderTimeStr(Context context);

    /**
     * Returning null leaves out the delivery-time line entirely.
     */
    @Nullable
    abstract public String getDeliveryTimeStr(Context context);

    // indicate num
    @NonNull
    abstract public String getOrderNumStr(Context context);

    // indicate customer mark
    @NonNull
    abstract public String getOrderMarkStr(Context context);

    // indicate address
    @Nullable
    abstract public String getAddressStr(Context context);

    // indicate contact
    @Nullable
    abstract public String getContactName(Context context);

    /**
     * Name, phone and address each get their own enlarged line only when non-null.
     */
    @Nullable
    abstract public String getContactPhone(Context context);

    // indicate goods info
    abstract public void addOrderDetailInfo(List<Byte> printData, Context context);


}

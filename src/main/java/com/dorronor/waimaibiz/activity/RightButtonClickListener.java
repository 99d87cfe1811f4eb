/*
 * Click listener for the print button that passes the owning activity, the ReceiptPrinter, the
 * requested order id and the loaded Data to OrderPrintHelper2.printOrder.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.util.OrderPrintHelper2;
import com.dorronor.waimaibiz.util.ReceiptPrinter;

class RightButtonClickListener implements View.OnClickListener {

    final OrderDetailCallback master;

    final ReceiptPrinter helper;

    final Data data;

    RightButtonClickListener(OrderDetailCallback master, ReceiptPrinter helper, Data data) {
        this.master = master;
        this.helper = helper;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The order id comes from the callback, so it is the id the detail request was sent for.
        OrderPrintHelper2.printOrder(master.owner, helper, master.orderId, data);
    }

}

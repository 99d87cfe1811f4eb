/*
 * Positive-button handler of the refund confirmation: logs the product name, stores its pid in the
 * activity's refundProductId, then calls handleAction("single_refund"), which sends that id.
 */
package com.dorronor.waimaibiz.activity;

import android.content.DialogInterface;
import android.util.Log;

class ConfirmRefundListener implements DialogInterface.OnClickListener {
    final RefundClickListener refundListener;

    ConfirmRefundListener(RefundClickListener refundListener) {
        this.refundListener = refundListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("dev", "同意退款..." + refundListener.productInfo.product_name);
        refundListener.activity.refundProductId = refundListener.productInfo.pid;
        refundListener.activity.handleAction("single_refund");
    }
}

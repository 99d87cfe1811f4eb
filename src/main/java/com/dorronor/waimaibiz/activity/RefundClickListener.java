/*
 * Refund button for one product: a tap asks OrderDetailActivity for a confirmation naming it,
 * passing ConfirmRefundListener, which later reads this listener's activity and product.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import com.biz.httputils.mode.ProductInfo;

class RefundClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    final ProductInfo productInfo;

    RefundClickListener(OrderDetailActivity activity, ProductInfo productInfo) {
        this.activity = activity;
        this.productInfo = productInfo;
    }

    @Override
    public void onClick(View v) {
        //退款操作
        activity.showRefundConfirm("确定将" + productInfo.product_name + "的金额退款给客户吗？", new ConfirmRefundListener(this));
    }
}

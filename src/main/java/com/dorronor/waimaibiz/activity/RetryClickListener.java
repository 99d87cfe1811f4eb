/*
 * Click handler for the failure view's button; it calls loadDetail on the listener's activity with
 * the same endpoint and the stored log_id.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ErrorRetryListener listener;

    RetryClickListener(ErrorRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // reload the log details
        listener.activity.loadDetail("biz/shop/money/log_detail",listener.log_id);
    }

}

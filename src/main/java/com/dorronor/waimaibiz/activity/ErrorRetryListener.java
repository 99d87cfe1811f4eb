/*
 * Inflate listener for MoneyListDetailsActivity's multi-state view. When the view inflated is for
 * state 10004, which loadDetail sets on request failure, its button gets a RetryClickListener that
 * reloads the same log_id.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import com.mirara.waimaibiz.R;

import me.xdj.view.MultiStateView;

class ErrorRetryListener implements MultiStateView.OnInflateListener {

    final MoneyListDetailsActivity activity;
    final String log_id;

    ErrorRetryListener(final MoneyListDetailsActivity activity, final String log_id) {
        this.activity = activity;
        this.log_id = log_id;
    }

    @Override
    public void onInflate(int viewState, View inflatedView) {
        // on the failure state, let the inflated view's button retry the request
        if (viewState == 10004) {
            inflatedView.findViewById(R.id.button).setOnClickListener(new RetryClickListener(this));
        }

    }


}

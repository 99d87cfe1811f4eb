/*
 * Click listener that dials the customer through Utils2.callPhoneWithPrefix, using the owning
 * activity as context, a prompt string from its resources and data.mobile from the order response.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

class CallCustomerClickListener implements View.OnClickListener {

        final OrderDetailCallback callback;

        final Data data;

        CallCustomerClickListener(OrderDetailCallback callback, Data data) {
            this.callback = callback;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            Utils2.callPhoneWithPrefix(callback.owner,
                    callback.owner.getString(R.string.你确定要拨打客户电话吗), data.mobile);
        }
}

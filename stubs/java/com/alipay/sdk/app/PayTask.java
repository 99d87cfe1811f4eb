// Stand-in for the Alipay SDK's PayTask (a payment service, not rebuilt): every payment ends as one the user
// cancelled, in the SDK's result format (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks as the SDK does (called off the main thread) and answers that the user did not pay. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}

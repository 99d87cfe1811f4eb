/*
 * Presenter that runs the order-to-pay flow. pay saves the return URL and posts code and amount to
 * "biz/payment/deliver". On success it builds a signed parameter string for view.startPay, or
 * sends the view to the return URL when there is no order data. handleResult takes a parsed
 * PayResult, shows its message and opens the URL saved by pay, so pay must run first. release
 * detaches view and api and stops the handler thread; the shown callbacks check view for null so
 * they do nothing after release.
 */
package com.dorronor.waimaibiz.payment.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.payment.PayContract;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.mirara.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenterImpl implements PayContract.PayPresenter{
    private PayContract.PayView view;
    private PayContract.PayApi api;
    private Context context;
    private final HandlerThread payThread;
    private final Handler payHandler;
    private final Handler mainHandler;
    /**
     * Set by pay and read both in the success callback and in handleResult.
     */
    private String returnUrl;

    public PayPresenterImpl(PayContract.PayView view, Context context) {
        this.view = view;
        api = new PayApiImpl();
        // This thread is started here and stopped in release.
        payThread = new HandlerThread("payThread");
        payThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        payHandler = new Handler(payThread.getLooper());
    }

    private void requestPayOrder(WebPaymentJson webPaymentJson, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> callBack) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", webPaymentJson.getCode());
        jsonObject.put("amount", webPaymentJson.getAmount());
        // The body looks like {"code":...,"amount":...}, built from the web payment data.
        api.request("biz/payment/deliver", jsonObject.toString(), callBack);
    }

    @Override
    public void pay(final WebPaymentJson webPaymentJson, Activity activity) {
        returnUrl = webPaymentJson.getRebackurl();
        try {
            requestPayOrder(webPaymentJson, new HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>>() {
                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    if (view != null) {
                        view.showError(strMsg);
                    }
                }

                @Override
                public void onSuccess(BaseResponse<Data_WaiMai_PayOrder> response) {
                    super.onSuccess(response);
                    if (view == null) {
                        return;
                    }
                    Data_WaiMai_PayOrder data_waiMai_payOrder = response.getData();
                    if (data_waiMai_payOrder != null) {
                        // Example: signstr a=1 and sign xyz give a=1&sign="xyz"&sign_type="RSA".
                        String payParams = data_waiMai_payOrder.signstr + "&sign=\"" + data_waiMai_payOrder.sign + "\"&" + getSignTypeParam();
                        view.startPay(payParams);
                    } else {
                        // No order data means there is nothing to pay, so the user goes straight
                        // back.
                        view.openReturnUrl(returnUrl);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            view.showError(e.getMessage());
        }
    }

    @Override
    public void handleResult(PayResult result) {
        // The toast uses the application context, so it shows even when no view is attached.
        ToastUtils2.showToastResId(MyApplication.appContext, result.statusMessageRes);
        if (view != null) {
            view.openReturnUrl(returnUrl);
        }
    }

    @Override
    public void release() {
        // After this, the request callbacks and handleResult see a null view and skip the view
        // calls.
        view = null;
        api = null;
        payThread.quit();
    }

    public String getSignTypeParam() {
        return "sign_type=\"RSA\"";
    }


    /**
     * Parses a semicolon-separated result string whose items look like resultStatus={9000};
     * success is true only for status 9000.
     */
    public static final class PayResult {
        public boolean success;
        private String resultStatus;
        private String memo;
        /**
         * 返回前端的消息
         */
        @StringRes
        public int statusMessageRes;

        public PayResult(String rawResult) {

            // Empty input leaves success false and statusMessageRes 0.
            if (TextUtils.isEmpty(rawResult)) {
                return;
            }

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = extractValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    extractValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = extractValue(resultParam, "memo");
                }
            }
            // The constant comes first in equals, so a missing status gives false instead of
            // throwing.
            success = "9000".equals(resultStatus);

            statusMessageRes = statusToMessageRes(resultStatus);
        }

        private String extractValue(String resultItem, String key) {
            String keyWrapped = key + "={";
            // Takes the text between "key={" and the last "}" of the item, so memo={ok} gives ok.
            return resultItem.substring(resultItem.indexOf(keyWrapped) + keyWrapped.length(), resultItem.lastIndexOf("}"));
        }


        @StringRes
        private int statusToMessageRes(String resultStatus) {
            @StringRes
            int id;

            // Any status not listed maps to the generic payment error message.
            switch (resultStatus) {
                case "9000":
                    id = R.string.支付成功;
                    break;
                case "4000":
                    id = R.string.支付失败;
                    break;
                case "6001":
                    id = R.string.支付取消;
                    break;
                case "6002":
                    id = R.string.网络连接出错;
                    break;
                case "6004":
                    id = R.string.支付结果未知;
                    break;

                default:
                    id = R.string.支付错误;
            }
            return id;
        }
    }
}

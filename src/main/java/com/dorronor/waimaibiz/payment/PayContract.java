/*
 * Contract for the payment screen, with three roles. The view shows loading and errors and either
 * launches the payment or opens the return page. The presenter drives the pay request, result
 * handling and cleanup. The api sends one request and reports through a callback.
 */
package com.dorronor.waimaibiz.payment;

import android.app.Activity;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.payment.impl.PayPresenterImpl;

public interface PayContract {

    interface PayView {
        void showLoading(boolean show);

        void showError(String msg);

        /**
         * 支付之前返回的地址，在支付完成之后要返回到此地址
         */
        void openReturnUrl(String url);

        /**
         * 开始支付
         */
        void startPay(String payparams);
    }

    interface PayPresenter {
        void pay(WebPaymentJson webPaymentJson, Activity activity);

        void handleResult(PayPresenterImpl.PayResult result);

        void release();
    }

    interface PayApi {

        /**
         * In the shown caller, action is the endpoint path and Content is a JSON object serialised
         * as a string.
         */
        void request(String action, String Content, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> callback);

    }
}

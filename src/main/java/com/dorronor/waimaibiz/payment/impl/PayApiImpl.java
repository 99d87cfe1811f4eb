/*
 * Thin PayApi implementation that hands the action, body and callback to HttpRequestUtil's generic
 * request without changes.
 */
package com.dorronor.waimaibiz.payment.impl;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.payment.PayContract;

public class PayApiImpl implements PayContract.PayApi {

    @Override
    public void request(String action, String Content, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> callback) {

        HttpRequestUtil.httpRequestWithGenericity(action, Content, callback);
    }
}

package com.biz.httputils.listener;

/**
 * Result of HttpRequestUtil.httpRequestWithGenericity. T is the full response type (e.g.
 * BaseResponse&lt;Data&gt;); HttpRequestUtil reads it from the anonymous subclass to parse the body.
 */
public abstract class HttpRequestCallbackWithGenericity<T> {

    public void onSuccess(T response) {
    }

    public void onFailure(int code, String msg) {
    }
}

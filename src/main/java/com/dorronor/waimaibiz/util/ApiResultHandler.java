package com.dorronor.waimaibiz.util;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;

/**
 * Callback of ApiClient.request; T is the whole parsed response (read from the anonymous subclass).
 * onComplete runs first on success and on failure, and closes the loading dialog.
 */
public abstract class ApiResultHandler<T> extends HttpRequestCallbackWithGenericity<T> {
    String api;
    boolean showLoading;

    @Override
    public void onSuccess(T response) {
        onComplete();
        onSuccess(api, response);
    }

    @Override
    public void onFailure(int code, String msg) {
        onComplete();
    }

    public void onSuccess(String api, T response) {
    }

    public void onComplete() {
        if (showLoading) ProgressHelper.dismissProgress();
    }
}

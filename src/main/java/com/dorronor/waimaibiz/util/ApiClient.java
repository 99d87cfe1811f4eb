package com.dorronor.waimaibiz.util;

import android.content.Context;

import com.biz.httputils.HttpRequestUtil;

/** Posts api with json through HttpRequestUtil, optionally under the loading dialog. */
public class ApiClient {

    public static <T> void request(Context context, String api, String json, boolean showLoading, ApiResultHandler<T> handler) {
        handler.api = api;
        handler.showLoading = showLoading;
        if (showLoading) ProgressHelper.showProgress(context);
        HttpRequestUtil.httpRequestWithGenericity(api, json, handler);
    }
}

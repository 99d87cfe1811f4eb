package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/** Result of HttpRequestUtil.httpRequest / requestFileData; callers override what they need. */
public abstract class HttpRequestCallback {

    /** The server answered error "0". */
    public void onSuccess(BizResponse response) {
    }

    /** Transport failure (OkHttpFinal code) or a server error (-220 with the server message). */
    public void onFailure(int code, String msg) {
    }

    public void goLogin() {
    }
}

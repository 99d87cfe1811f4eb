/*
 * Fetches business-time settings. loadGirl requests the API_GET_BUSINESS path, and on success it
 * hands the response's data object to the listener's onComplete. The failure path only logs, so
 * the listener gets no call when a request fails.
 */
package com.dorronor.waimaibiz.model;

import android.util.Log;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;

public class BussTimeModeImp implements IBussTimeMode {
    @Override
    public void loadGirl(final BussTimeOnLoadListener loadListener) {
        HttpRequestUtil.httpRequestWithGenericity(Api.API_GET_BUSINESS, null, new HttpRequestCallbackWithGenericity<BaseResponse<BussTimeMode>>() {
            @Override
            public void onFailure(int error, String message) {
                super.onFailure(error, message);
                Log.e("onFailure", "msg" + message);
            }

            @Override
            public void onSuccess(BaseResponse<BussTimeMode> response) {
                super.onSuccess(response);
                Log.e("onFailure", "msgresponse" + response.getError());
                BussTimeMode bussTimeMode = response.getData();
                // The data object goes to the listener exactly as received, with no null check
                // here.
                loadListener.onComplete(bussTimeMode);
            }
        });

    }
}

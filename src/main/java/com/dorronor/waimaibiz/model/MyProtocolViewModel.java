/*
 * Loads the agreement and privacy texts through HttpRequestUtil and publishes them as a
 * ProtocolModel in a MutableLiveData owned by this ViewModel. getContent creates that holder once,
 * starts a request on every call and returns the same holder, whose value arrives later from the
 * callback.
 */
package com.dorronor.waimaibiz.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

public class MyProtocolViewModel extends ViewModel {
    private MutableLiveData<ProtocolModel> pModel;
    private static final String TAG = "jyw";

    public MutableLiveData<ProtocolModel> getContent(){
        if (pModel ==null) {
            pModel = new MutableLiveData<>();
        }
        // Runs after the null check because the callback writes to pModel; each call sends a new
        // request, and every success posts into the same holder.
        loadContent();
        return pModel;
    }

    private void loadContent(){
        HttpRequestUtil.httpRequest("magic/privacy", "", new HttpRequestCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                Log.e(TAG, "onFailure: 请求获取用户协议失败....");
            }

            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                Log.d(TAG, "onSuccess: "+response.error);
                // Only error "0" publishes; other codes, and onFailure, which only logs, leave the
                // previous value, or none, in place, so observers get no signal.
                if (response.error.equals("0")) {
                    ProtocolModel protocolModel = new ProtocolModel();
                    protocolModel.setPrivacy_policy(response.data.privacy_policy);
                    protocolModel.setPrivacy_protocol(response.data.privacy_protocol);
                    protocolModel.setPrivacy_protocol_content(response.data.privacy_protocol_content);
                    protocolModel.setProtocol(response.data.protocol);
                    pModel.setValue(protocolModel);
                }
            }
        });
    }
}

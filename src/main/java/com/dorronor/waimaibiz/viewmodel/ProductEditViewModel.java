/*
 * Posts one image file as a multipart upload and hands the server's reply to observers of
 * uploadResult. uploadProductImage shows a progress dialog, sends the file as the "photo" form
 * part to the upload API, and on success publishes response.data; both callbacks close the dialog.
 */
package com.dorronor.waimaibiz.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.util.ProgressHelper;

import cn.finalteam.okhttpfinal.RequestParams;

import java.io.File;

/**
 * Uploads a product image; uploadResult gets the server's answer (data.photo is the stored image).
 */
public final class ProductEditViewModel extends ViewModel {
    private final MutableLiveData<Data> uploadResult = new MutableLiveData<>();

    public LiveData<Data> getUploadResult() {
        return uploadResult;
    }

    public void uploadProductImage(Context context, String path) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("photo", new File(path));
        ProgressHelper.showProgress(context);
        HttpRequestUtil.requestFileData(Api.API_UPLOAD_PHOTO, params, "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressHelper.dismissProgress();
                uploadResult.setValue(response.data);
            }

            // A failure only closes the dialog: uploadResult keeps its last value, so observers
            // get no notice.
            @Override
            public void onFailure(int code, String msg) {
                ProgressHelper.dismissProgress();
            }
        });
    }
}

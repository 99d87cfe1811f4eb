/*
 * Gets a one-time current-place estimate through the Places detection API, using the shared client
 * from GoogleApiClientManager, and reports it to the listener as a GoogleLocationInfo. Each
 * startLocation call issues one asynchronous request. Success and failure both end in one
 * onLocationChange call when a listener is set.
 */
package com.renbevan.mapwrapper.location;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.renbevan.mapwrapper.common.GoogleApiClientManager;
import com.renbevan.mapwrapper.model.GoogleLocationInfo;

public class GoogleLocationClient implements WWLocationClient {
    private WWLocationChangeListener listener;

    protected GoogleLocationClient() {
    }

    @Override
    public void setOnLocationChangeListener(WWLocationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void startLocation() {
        Places.PlaceDetectionApi.getCurrentPlace(GoogleApiClientManager.getInstance().getGoogleApiClient(), null)
                .setResultCallback(new ResultCallbacks<PlaceLikelihoodBuffer>() {
            @Override
            public void onSuccess(@NonNull PlaceLikelihoodBuffer placeLikelihoods) {
                PlaceLikelihood placeLikelihood = null;
                // Takes only the first entry the buffer yields; with an empty buffer the listener
                // instead gets code -1 and a fixed message.
                for (PlaceLikelihood p : placeLikelihoods) {
                    placeLikelihood = p;
                    break;
                }
                if (listener != null) {
                    if (placeLikelihood != null) {
                        listener.onLocationChange(new GoogleLocationInfo(placeLikelihood.getPlace()));
                    } else {
                        listener.onLocationChange(new GoogleLocationInfo(-1, "没有获取到地址"));
                    }
                }
                // The buffer is released on every success path, even when no listener is set.
                placeLikelihoods.release();
            }

            @Override
            public void onFailure(@NonNull Status status) {
                if (listener != null) {
                    String errorMsg1 = status.getStatusMessage();
                    // A null or empty status message is replaced by a fixed message, so the
                    // listener always gets text along with the status code.
                    if (TextUtils.isEmpty(errorMsg1)) {
                        errorMsg1 = "未知错误";
                    }
                    listener.onLocationChange(new GoogleLocationInfo(status.getStatusCode(), errorMsg1));
                }

            }
        });
    }

    @Override
    public void stopLocation() {

    }
}

/*
 * Keeps one process-wide GoogleApiClient for the Places geo data and place detection APIs, built
 * and connected on the first getGoogleApiClient call and reused afterwards. The manager registers
 * itself for connection callbacks. Connection failures of that one client therefore come back to
 * onConnectionFailed, which may schedule another connect.
 */
package com.renbevan.mapwrapper.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.renbevan.mapwrapper.MapWrapper;

public class GoogleApiClientManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = "GoogleApiClientManager";
    private GoogleApiClient googleApiClient;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking; the client inside it
     * is still created lazily.
     */
    private static GoogleApiClientManager instance = new GoogleApiClientManager();

    public static GoogleApiClientManager getInstance() {
        return instance;
    }

    private GoogleApiClientManager() {
    }

    public GoogleApiClient getGoogleApiClient() {
        // The first call builds and connects. Later calls return the same client whether or not it
        // has connected yet, so callers may receive a client that is still connecting.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(MapWrapper.getContext())
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            googleApiClient.connect();
        }
        return googleApiClient;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // 连接成功
        Log.e(TAG, "onConnected: ");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Repeats the call made right after building, only for failures that may clear on their own,
        // and only after a pause.
        int errorCode = connectionResult.getErrorCode();
        if (errorCode == ConnectionResult.NETWORK_ERROR
                || errorCode == ConnectionResult.TIMEOUT
                || errorCode == ConnectionResult.INTERRUPTED) {
            // The 5000 ms delay runs on the main looper; other error codes are only logged.
            new Handler(Looper.getMainLooper()).postDelayed(googleApiClient::connect, 5000);
        }
        Log.e(TAG, "onConnectionFailed: ");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "onConnectionSuspended: ");
    }
}

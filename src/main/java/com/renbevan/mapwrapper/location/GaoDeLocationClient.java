/*
 * Adapts the AMap location client to the WWLocationClient interface. The constructor builds and
 * configures one client with itself as listener, and startLocation and stopLocation drive that
 * client. Each AMap callback is wrapped in a GaoDeLocationInfo and passed to the listener set
 * through setOnLocationChangeListener.
 */
package com.renbevan.mapwrapper.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.model.GaoDeLocationInfo;

public class GaoDeLocationClient implements WWLocationClient, AMapLocationListener {
    public static final String TAG = "GaoDeLocationClient";
    private AMapLocationClient mLocationClient;
    private WWLocationChangeListener listener;
    protected GaoDeLocationClient() {
        // Any exception here is only printed. If the client constructor throws, mLocationClient
        // stays null and start and stop quietly do nothing.
        try {
            mLocationClient = new AMapLocationClient(MapWrapper.getContext());
            mLocationClient.setLocationListener(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setMockEnable(true);
            // Network requests time out after 20000 ms, and cached fixes are turned off so each
            // result comes from a new lookup.
            mLocationOption.setHttpTimeOut(20000);
            mLocationOption.setLocationCacheEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnLocationChangeListener(WWLocationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Failed fixes are forwarded too; the error code is logged here and travels inside the
        // wrapped info.
        Log.e(TAG, "onLocationChanged: " + aMapLocation.getErrorCode());
        if (this.listener != null) {
            GaoDeLocationInfo wwLocationInfo = new GaoDeLocationInfo(aMapLocation);
            this.listener.onLocationChange(wwLocationInfo);
        }
    }
}

// Stand-in for AMap's location SDK (com.amap.api.location; a fix needs the device and AMap's servers): started, it
// reports the fixed location of the stand-in data (com.amap.api.StandInPlaces) on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            AMapLocation fix = new AMapLocation("stand-in");
            fix.setLatitude(Double.parseDouble(StandInPlaces.here("lat")));
            fix.setLongitude(Double.parseDouble(StandInPlaces.here("lng")));
            fix.setPlace(StandInPlaces.here("address"), StandInPlaces.here("city_code"));
            listener.onLocationChanged(fix);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
    }
}

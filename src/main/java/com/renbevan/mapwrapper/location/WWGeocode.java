/*
 * Turns a WWLatLng into a WWGeoResult delivered to an OnGeocodeResultListener. Both the
 * constructor and geocodeLocation branch on MapWrapper.getCurrentMap() compared with 561. On that
 * branch the constructor creates an AMap GeocodeSearch with a callback, and geocodeLocation sends
 * an asynchronous reverse-geocode query whose answer arrives in that callback.
 */
package com.renbevan.mapwrapper.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;
import com.renbevan.mapwrapper.map.WWLatLng;

public class WWGeocode {
    private OnGeocodeResultListener listener;

    /**
     * Created only on the 561 branch of the constructor, so geocodeLocation relies on
     * getCurrentMap returning the same value later.
     */
    private GeocodeSearch geocodeSearch;
    private Context context;

    private void initGaode() {

        geocodeSearch = new GeocodeSearch(context);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                WWGeoResult wwGeoResult = null;
                // Code 1000 with an address counts as success. Any other code, or a missing
                // address, becomes an error result carrying that code and the no_result string.
                if (i == 1000 && regeocodeResult.getRegeocodeAddress() != null) {
                    wwGeoResult = new WWGeoResult(regeocodeResult);
                } else {
                    wwGeoResult = new WWGeoResult(i, context.getString(R.string.no_result));
                }
                // The listener is read when the answer arrives, so setListener can be called after
                // construction as long as it comes before the reply.
                if (listener != null) {
                    listener.onGeocodeResult(wwGeoResult);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

    }

    private void geocodeLocationByGaode(WWLatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0f, "autonavi");//第一个参数表示经纬度组，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void initGoogle() {

    }

    private void geocodeLocationByGoogle(WWLatLng latLng) {

    }

    public WWGeocode(Context context) {
        this.context = context;
        if (MapWrapper.getCurrentMap() == 561) {
            initGaode();
        } else {
            initGoogle();
        }
    }

    public void geocodeLocation(WWLatLng latLng) {
        if (MapWrapper.getCurrentMap() == 561) {
            geocodeLocationByGaode(latLng);
        } else {
            geocodeLocationByGoogle(latLng);
        }
    }

    public void setListener(OnGeocodeResultListener listener) {
        this.listener = listener;
    }
}

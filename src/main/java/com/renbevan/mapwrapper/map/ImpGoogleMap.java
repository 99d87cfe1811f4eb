/*
 * Implements WWMap on a GoogleMap: WWLatLng values and marker options are converted to Google
 * types, and markers come back wrapped in GoogleMarker. Routing goes through an HTTP request
 * instead of an SDK search. searchRideRoute builds a Directions API URL, runs the request on the
 * RxJava io scheduler and handles the JSON on the main thread. There drawRouteFromResponse decodes
 * the route and replaces the polyline drawn before. Errors and non-OK statuses only show the
 * no_result toast.
 */
package com.renbevan.mapwrapper.map;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;
import com.renbevan.mapwrapper.map.googlemodel.LoadResponse;
import com.renbevan.mapwrapper.net.ApiService;
import com.renbevan.mapwrapper.net.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ImpGoogleMap implements WWMap {

    private static final int ALPHA_ADJUSTMENT = 0x77000000;

    private final GoogleMap map;
    /**
     * Polyline from the last successful route, or null; removed before the next is added, so only
     * one route is on the map.
     */
    private Polyline lastRoute;

    protected ImpGoogleMap(GoogleMap map) {
        this.map = map;
    }

    private void drawRouteFromResponse(LoadResponse response) throws Exception {
        // The constant is compared first, so a null status takes the toast branch. On OK, only the
        // first route's overview polyline is decoded and added, in place of the route drawn
        // before.
        if ("OK".equals(response.status)) {
            // overview_polyline holds the whole route in Google's encoded polyline format, which
            // PolyUtil.decode turns back into LatLng points.
            String encodePolyline = response.routes.get(0).overview_polyline.points;
            List<LatLng> decodedPolyline = PolyUtil.decode(encodePolyline);
            if (lastRoute != null) {
                lastRoute.remove();
            }
            // The color argument is an ARGB int.
            lastRoute = map.addPolyline(new PolylineOptions().addAll(decodedPolyline).color(0x880000FF));
        } else {
            toast(R.string.no_result);
        }
    }

    /**
     * Error path of the Rx subscription: it logs the stack trace and shows the same toast as a
     * non-OK status.
     */
    private void onRouteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        toast(R.string.no_result);
    }

    /**
     * For origin (1.0, 2.0) and dest (3.0, 4.0) the query part is
     * ?origin=1.0,2.0&destination=3.0,4.0&sensor=false&mode=driving after the JSON directions
     * endpoint. Doubles are joined with their default string form, and the mode is always driving.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        String output = "json";
        String url = "https://maps.googleapis.com/maps/api/directions/" + output
                + "?" + parameters;
        return url;
    }

    private void toast(@StringRes int strId) {
        Toast.makeText(MapWrapper.getContext(), strId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public WWMarker addMarker(WWMarkerOptions imarkerOptions) {
        // getGoogleOptions is only non-null when the WWMarkerOptions was built while MapWrapper
        // selected anything other than the Gaode map.
        Marker marker = map.addMarker(imarkerOptions.getGoogleOptions());
        return new GoogleMarker(marker);
    }

    @Override
    public void animateCamera(WWLatLng latlng) {
        LatLng latLng = new LatLng(latlng.latitude, latlng.longitude);
        // Zoom 18, tilt 30 and bearing 0, animated with the map's default duration and no
        // callback.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 18f, 30f, 0)), null);
    }

    @Override
    public void searchRideRoute(@NonNull WWLatLng origin, @NonNull WWLatLng destination) {
        LatLng originLatLng = new LatLng(origin.latitude, origin.longitude);
        LatLng destinationLatLng = new LatLng(destination.latitude, destination.longitude);
        // A new ApiService proxy is created on each search and given the full URL. The request
        // runs on the io scheduler, and the result or error is delivered on the main thread, which
        // the polyline and Toast calls need.
        RetrofitManager.getRetrofit().create(ApiService.class)
                .getRideRote(getDirectionsUrl(originLatLng, destinationLatLng))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::drawRouteFromResponse, this::onRouteError);
    }

    @Override
    public void setInfoWindowAdapter(final WWInfoWindowAdapter windowAdapter) {
        // A null adapter unsets any adapter set on the map before.
        if (windowAdapter == null) {
            map.setInfoWindowAdapter(null);
            return;
        }
        // Each callback wraps the marker in a new GoogleMarker rather than reusing the one
        // addMarker returned.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                return windowAdapter.getInfoWindow(new GoogleMarker(marker));
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Only consulted when getInfoWindow returns null; this adapter supplies nothing
                // then.
                return null;
            }
        });
    }

    @Override
    public void setMyLocationButtonEnabel(boolean b) {
        map.getUiSettings().setMyLocationButtonEnabled(b);
    }

    /**
     * The lint check is suppressed, so a caller passing true must already hold a location
     * permission; otherwise setMyLocationEnabled throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void setMyLocationEnabel(boolean b) {
        map.setMyLocationEnabled(b);
    }

    @Override
    public void setOnInfoWindowClickListener(final OnWWInfoWindowClickListener listener) {
        if (listener == null) {
            map.setOnInfoWindowClickListener(null);
        } else {
            // Each click hands the listener a new GoogleMarker wrapper.
            map.setOnInfoWindowClickListener(marker -> listener.onWWInfoWindowClick(new GoogleMarker(marker)));
        }
    }

    @Override
    public void setZoomControlsEnabled(boolean b) {
        map.getUiSettings().setZoomControlsEnabled(b);
    }

    @Override
    public void moveCameraImmediatly(WWLatLng latLng) {
        LatLng googleLatLng = new LatLng(latLng.latitude, latLng.longitude);
        // The same camera position as animateCamera, applied without animation.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(googleLatLng, 18f, 30f, 0)));
    }
}

/*
 * Implements WWMap on top of a Gaode AMap. Wrapper types such as WWLatLng, WWMarkerOptions and the
 * listener interfaces are converted to Gaode types on the way in, and Gaode markers come back
 * wrapped in GaodeMarker. Ride routing is asynchronous: searchRideRoute hands a query to the
 * RouteSearch built in the constructor, and the result returns to onRideRouteSearched, because
 * this object is that search's listener. Only ride results are handled. The overlay from the last
 * result is kept so the next result can remove it before drawing its own.
 */
package com.renbevan.mapwrapper.map;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;
import com.renbevan.mapwrapper.map.overlay.RideRouteOverlay;

public class ImpGaodeMap implements WWMap, RouteSearch.OnRouteSearchListener {

    private final AMap map;
    /**
     * Created once per wrapped map with this object as its listener, so every
     * calculateRideRouteAsyn result lands in onRideRouteSearched.
     */
    private RouteSearch routeSearch;
    /**
     * Overlay from the previous drawn ride route, or null before the first one; it is removed
     * before a new one is drawn, so only one route shows.
     */
    private RideRouteOverlay lastRideRouteOverlay;

    protected ImpGaodeMap(AMap map) {
        this.map = map;
        routeSearch = new RouteSearch(MapWrapper.getContext());
        routeSearch.setRouteSearchListener(this);
    }

    private void toast(@StringRes int strId) {
        Toast.makeText(MapWrapper.getContext(), strId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public WWMarker addMarker(WWMarkerOptions imarkerOptions) {
        // getGaodeMarkOptions is only non-null when the WWMarkerOptions was built while MapWrapper
        // selected the Gaode map.
        final Marker marker = map.addMarker(imarkerOptions.getGaodeMarkOptions());
        return new GaodeMarker(marker);
    }

    @Override
    public void animateCamera(WWLatLng latlng) {
        LatLng latLng = new LatLng(latlng.latitude, latlng.longitude);
        // Flies to the point at zoom 18, tilt 30 and bearing 0 over 500 ms, with no completion
        // callback; moveCameraImmediatly uses the same position without animation.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 18f, 30f, 0)), 500, null);
    }

    /**
     * Bus, drive and walk results are ignored, since this class only starts ride searches.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        // 1000 is the success code of the route search
        if (i == 1000) {
            // A failing code, a null result or a null path list each end in the no_result toast.
            if (rideRouteResult != null && rideRouteResult.getPaths() != null
                    ) {
                // Only the first path is drawn; any alternatives in the result are not used.
                if (rideRouteResult.getPaths().size() > 0) {
                    final RidePath ridePath = rideRouteResult.getPaths()
                            .get(0);
                    // The old route is cleared first so repeated searches do not stack overlays on
                    // the map.
                    if (lastRideRouteOverlay != null) {
                        lastRideRouteOverlay.removeFromMap();
                    }
                    // Start and target come from the result itself, not from the points passed to
                    // searchRideRoute.
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            MapWrapper.getContext(), map, ridePath,
                            rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    // Stored before zooming so that the next result can remove this overlay.
                    lastRideRouteOverlay = rideRouteOverlay;
                    rideRouteOverlay.zoomToSpan();
                } else if (rideRouteResult.getPaths() == null) {
                    toast(R.string.no_result);
                }

            } else {
                toast(R.string.no_result);
            }
        } else {
            toast(R.string.no_result);
        }
    }

    @Override
    public void searchRideRoute(@NonNull WWLatLng origin, @NonNull WWLatLng destination) {
        // Converts both WWLatLng points to LatLonPoint; the call returns at once, and the route
        // arrives later in onRideRouteSearched.
        final RouteSearch.FromAndTo fromAndTo =
                new RouteSearch.FromAndTo(new LatLonPoint(origin.latitude, origin.longitude),
                        new LatLonPoint(destination.latitude, destination.longitude));
        final RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
        routeSearch.calculateRideRouteAsyn(rideRouteQuery);
    }

    @Override
    public void setInfoWindowAdapter(final WWInfoWindowAdapter windowAdapter) {
        // A null adapter unsets any adapter set on the map before.
        if (windowAdapter == null) {
            map.setInfoWindowAdapter(null);
            return;
        }
        // Each callback wraps the Gaode marker in a new GaodeMarker, so the adapter gets a fresh
        // wrapper, not the object addMarker returned.
        map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                return windowAdapter.getInfoWindow(new GaodeMarker(marker));
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Only consulted when getInfoWindow returns null; this adapter supplies nothing in
                // that case.
                return null;
            }
        });
    }

    @Override
    public void setMyLocationButtonEnabel(boolean b) {
        map.getUiSettings().setMyLocationButtonEnabled(b);
    }

    @Override
    public void setMyLocationEnabel(boolean b) {
        // Apart from toggling the layer, each call installs a new MyLocationStyle, even when b is
        // false.
        map.setMyLocationEnabled(b);
        final MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);// 2 seconds
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationType(0);
        map.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void setOnInfoWindowClickListener(final OnWWInfoWindowClickListener listener) {
        if (listener == null) {
            map.setOnInfoWindowClickListener(null);
        } else {
            // As with the info window adapter, each click hands the listener a new GaodeMarker
            // wrapper.
            map.setOnInfoWindowClickListener(marker -> listener.onWWInfoWindowClick(new GaodeMarker(marker)));
        }
    }

    @Override
    public void setZoomControlsEnabled(boolean b) {
        map.getUiSettings().setZoomControlsEnabled(b);
    }

    @Override
    public void moveCameraImmediatly(WWLatLng latlng) {
        LatLng latLng = new LatLng(latlng.latitude, latlng.longitude);
        // The same camera position as animateCamera, applied at once.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 18f, 30f, 0)));
    }
}

/*
 * Adapts a Google Maps Marker to the WWMarker interface, so callers can read its position, title
 * and snippet and open its info window without Google types. Each call goes straight to the
 * wrapped marker.
 */
package com.renbevan.mapwrapper.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class GoogleMarker implements WWMarker {
    private final Marker marker;

    protected GoogleMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public WWLatLng getPosition() {
        LatLng latLng = this.marker.getPosition();
        // Copies the two doubles into a new WWLatLng on each call, so the result does not follow
        // later moves of the marker.
        return new WWLatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    public String getSnippet() {
        return marker.getSnippet();
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }
}

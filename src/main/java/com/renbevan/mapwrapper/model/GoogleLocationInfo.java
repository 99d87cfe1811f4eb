/*
 * Builds WWLocationInfo either from a picked Place, leaving errorCode 0, or from an error, leaving
 * coordinates 0 and address null.
 */
package com.renbevan.mapwrapper.model;

import com.google.android.gms.location.places.Place;

public class GoogleLocationInfo extends WWLocationInfo {
    public GoogleLocationInfo(Place place) {
        latitude = place.getLatLng().latitude;
        longitude = place.getLatLng().longitude;
        address = String.valueOf(place.getAddress());
    }

    public GoogleLocationInfo(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }
}

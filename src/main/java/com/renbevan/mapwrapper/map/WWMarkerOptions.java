/*
 * A fluent marker builder. It creates one vendor MarkerOptions, Gaode or Google, chosen at
 * construction from MapWrapper.getCurrentMap(), and writes each setting straight into it.
 * ImpGaodeMap and ImpGoogleMap read back the matching object through the protected getters when
 * adding a marker. Each setter rereads the setting, and the other options object stays null, so
 * the setting must not change between building and adding.
 */
package com.renbevan.mapwrapper.map;

import androidx.annotation.DrawableRes;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.renbevan.mapwrapper.MapWrapper;

public class WWMarkerOptions {

    /**
     * Only one of the two option objects is created; the other stays null.
     */
    private com.google.android.gms.maps.model.MarkerOptions googleOptions;

    private MarkerOptions gaodeMarkOptions;

    public WWMarkerOptions() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions = new MarkerOptions();
        } else {
            googleOptions = new com.google.android.gms.maps.model.MarkerOptions();
        }
    }

    public WWMarkerOptions draggable(boolean draggable) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.draggable(draggable);
        } else {
            googleOptions.draggable(draggable);
        }
        return this;
    }

    /**
     * Null when the Google map was selected at construction.
     */
    protected MarkerOptions getGaodeMarkOptions() {
        return gaodeMarkOptions;
    }

    protected com.google.android.gms.maps.model.MarkerOptions getGoogleOptions() {
        return googleOptions;
    }

    public WWMarkerOptions icon(@DrawableRes int drawableId) {
        if (MapWrapper.getCurrentMap() == 561) {
            // The same drawable id is loaded through whichever vendor's BitmapDescriptorFactory is
            // active.
            gaodeMarkOptions.icon(BitmapDescriptorFactory.fromResource(drawableId));
        } else {
            googleOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(drawableId));
        }
        return this;
    }

    public WWMarkerOptions position(WWLatLng wwLatLng) {
        if (MapWrapper.getCurrentMap() == 561) {
            // The coordinates are copied into a new vendor LatLng, so later changes to the
            // WWLatLng do not reach the options.
            gaodeMarkOptions.position(new LatLng(wwLatLng.latitude, wwLatLng.longitude));
        } else {
            googleOptions.position(new com.google.android.gms.maps.model.LatLng(wwLatLng.latitude, wwLatLng.longitude));
        }
        return this;
    }

    public WWMarkerOptions snippet(String snippet) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.snippet(snippet);
        } else {
            googleOptions.snippet(snippet);
        }
        return this;
    }

    public WWMarkerOptions title(String title) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMarkOptions.title(title);
        } else {
            googleOptions.title(title);
        }
        return this;
    }

}

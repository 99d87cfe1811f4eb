/*
 * Map operations shared by the Gaode and Google implementations, so app code can drive either map
 * through WWLatLng, WWMarkerOptions and wrapper listeners without a vendor SDK type.
 */
package com.renbevan.mapwrapper.map;

import androidx.annotation.NonNull;

public interface WWMap {

    WWMarker addMarker(WWMarkerOptions imarkerOptions);

    void animateCamera(WWLatLng latlng);

    void moveCameraImmediatly(WWLatLng latlng);

    void searchRideRoute(@NonNull WWLatLng origin, @NonNull WWLatLng destination);

    void setInfoWindowAdapter(WWInfoWindowAdapter infoWindowAdapter);

    void setMyLocationButtonEnabel(boolean b);

    void setMyLocationEnabel(boolean b);

    void setOnInfoWindowClickListener(OnWWInfoWindowClickListener listener);

    void setZoomControlsEnabled(boolean b);
}

// Stand-in for AMap's map (com.amap.api.maps, drawn by a native renderer that cannot run here): keeps the markers,
// lines and camera the app sets; the own-location layer gets its fix from the app's LocationSource or, without one,
// from the fixed location of the stand-in data (com.amap.api.StandInPlaces).
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 10);
    private LocationSource locationSource;
    private OnMyLocationChangeListener myLocationListener;
    private OnCameraChangeListener cameraListener;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(polylines, options);
        polylines.add(p);
        return p;
    }

    /**
     * Gives every added marker, unlike AMap, which gives only the markers on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                update.zoom != null ? update.zoom : camera.zoom);
        if (cameraListener != null) {
            CameraPosition now = camera;
            // Only onCameraChangeFinish is called, posted to the main looper, while AMap also
            // reports onCameraChange as the camera moves.
            handler.post(() -> cameraListener.onCameraChangeFinish(now));
        }
    }

    /**
     * The camera jumps at once, unlike AMap, which animates the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationType(int type) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    /**
     * The listener is dropped, so no map click is ever reported, unlike AMap.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    /** Turns the own-location layer on: the first fix centres the map there and is reported. */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            if (locationSource != null) locationSource.deactivate();
            return;
        }
        if (locationSource != null) {
            locationSource.activate(location -> moveCamera(CameraUpdateFactory.changeLatLng(
                    new LatLng(location.getLatitude(), location.getLongitude()))));
            return;
        }
        handler.post(() -> {
            Location fix = new Location("stand-in");
            fix.setLatitude(Double.parseDouble(StandInPlaces.here("lat")));
            fix.setLongitude(Double.parseDouble(StandInPlaces.here("lng")));
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(fix.getLatitude(), fix.getLongitude())));
            if (myLocationListener != null) myLocationListener.onMyLocationChange(fix);
        });
    }
}

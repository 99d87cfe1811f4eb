/*
 * A FrameLayout that holds one vendor MapView, chosen in the constructor from
 * MapWrapper.getCurrentMap(), and forwards the host's lifecycle calls to it. getMapAsync gives the
 * listener a WWMap. For Gaode it does this at once, from gaodeMapView.getMap(). For Google it
 * comes later, through this view's own onMapReady. Every method rereads getCurrentMap() rather
 * than remembering which child it made, so that setting must not change while the view lives, or
 * the null field would be used.
 */
package com.renbevan.mapwrapper.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.MapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.renbevan.mapwrapper.MapWrapper;
import com.renbevan.mapwrapper.R;

// getCurrentMap(): 561 selects the Gaode map, 562 the Google map
public class WWMapView extends FrameLayout implements OnMapReadyCallback {

    /**
     * Only one of these two views is non-null, depending on the map chosen at construction.
     */
    private com.google.android.gms.maps.MapView googleMapView;
    private MapView gaodeMapView;
    /**
     * Needed only on the Google path, where the map arrives after getMapAsync has returned.
     */
    private WWMapView.OnMapReadyListener onMapReadyListener;

    public WWMapView(@NonNull Context context) {
        this(context, null);
    }

    public interface OnMapReadyListener {

        void onMapReady(WWMap wwMap);
    }

    public WWMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WWMapView(@NonNull Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (MapWrapper.getCurrentMap() == 561) {
            // Inflated with attachToRoot false and then added, so inflate returns the MapView
            // itself for the cast instead of this parent.
            gaodeMapView = (MapView) inflater.inflate(R.layout.item_gaode_layout,
                    this, false);
            addView(gaodeMapView);
        } else {
            googleMapView = (com.google.android.gms.maps.MapView) inflater.inflate(R.layout.item_google_lauout,
                    this, false);
            addView(googleMapView);
        }
    }

    /**
     * 使用该方法时，会创建一个WWMap对象。
     */
    public void getMapAsync(
            @NonNull OnMapReadyListener onMapReadyListener) {
        this.onMapReadyListener = onMapReadyListener;
        if (MapWrapper.getCurrentMap() == 561) {
            // The Gaode map is available synchronously, so the listener runs before getMapAsync
            // returns; each call builds a new ImpGaodeMap with its own RouteSearch.
            onMapReadyListener.onMapReady(new ImpGaodeMap(gaodeMapView.getMap()));
        } else {
            // Google delivers the map later through onMapReady below, which is why the listener is
            // stored first.
            googleMapView.getMapAsync(this);
        }
    }

    /**
     * 为了适配高德地图，要处理的生命周期方法
     */

    public void onCreate(Bundle savedInstanceState) {
        // The host must forward onCreate before the map is used; both vendor MapViews need it.
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onCreate(savedInstanceState);
        } else {
            googleMapView.onCreate(savedInstanceState);
        }
    }

    public void onDestroy() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onDestroy();
        } else {
            googleMapView.onDestroy();
        }
    }

    public void onLowMemory() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onLowMemory();
        } else {
            googleMapView.onLowMemory();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A new ImpGoogleMap is built for each ready callback; without a stored listener it is
        // dropped.
        ImpGoogleMap impGoogleMap = new ImpGoogleMap(googleMap);
        if (onMapReadyListener != null) {
            onMapReadyListener.onMapReady(impGoogleMap);
        }
    }

    public void onPause() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onPause();
        } else {
            googleMapView.onPause();
        }
    }

    public void onResume() {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onResume();
        } else {
            googleMapView.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (MapWrapper.getCurrentMap() == 561) {
            gaodeMapView.onSaveInstanceState(outState);
        } else {
            googleMapView.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        // onStart and onStop are only forwarded to the Google view; with the Gaode map they do
        // nothing.
        if (MapWrapper.getCurrentMap() == 562) {
            googleMapView.onStart();
        }
    }

    public void onStop() {
        if (MapWrapper.getCurrentMap() == 562) {
            googleMapView.onStop();
        }
    }
}

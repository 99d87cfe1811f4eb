/*
 * Shows a shop's position on a Google map fragment with a tilted camera and a marker that bounces
 * when tapped. onCreate binds the views, and initData reads the "lat" and "lng" extras, converts
 * them with Utils2 and requests the map asynchronously. onMapReady then adds the marker and
 * animates the camera. The title back button closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

public class ShopMapActivityGMS extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    private GoogleMap googleMap;
    /**
     * Static, so the last built camera position is shared by every instance and outlives the
     * activity.
     */
    public static CameraPosition cameraPosition;
    double latitude, longitude;
    String latText, lngText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_map_gms);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        latText = intent.getExtras().getString("lat");
        lngText = intent.getExtras().getString("lng");
        // Both extras are parsed twice, once per converted coordinate; Double.parseDouble throws
        // on null or non-numeric text.
        latitude = Utils2.bd09ToGcj02Lat(Double.parseDouble(latText), Double.parseDouble(lngText));
        longitude = Utils2.bd09ToGcj02Lng(Double.parseDouble(latText), Double.parseDouble(lngText));
        titleName.setText(R.string.查看路线);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.google_map);
        // The map is not usable until onMapReady receives it, so googleMap stays null before that
        // callback.
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        LatLng sydney = new LatLng(latitude, longitude);
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.addMarker(new MarkerOptions().position(sydney));
        // Zoom 15.5, bearing 0 and tilt 50 degrees, centred on the converted shop point.
        cameraPosition = new CameraPosition.Builder()
                .target(sydney)
                .zoom(15.5f)
                .bearing(00)
                .tilt(50)
                .build();
        animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    private void animateCamera(CameraUpdate update, final GoogleMap.CancelableCallback callback) {
        googleMap.animateCamera(update, callback);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.DONUT)
    public boolean onMarkerClick(final Marker marker) {
        final Handler handler = new Handler();
        final long startTime = SystemClock.uptimeMillis();
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {

                // Each frame maps elapsed/1500 through BounceInterpolator to t, and the anchor's y
                // is 2*(1-t)+1. At t=0 it is 3, so the icon is drawn two heights above the point;
                // at t=1 it is 1, resting on the point.
                long elapsed = SystemClock.uptimeMillis() - startTime;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                float offset = Math.max(1 - t, 0);
                marker.setAnchor(0.5f, 2 * offset + 1);
                // Frames repeat every 16 ms until the interpolated value reaches 1 or more, which
                // clamps offset to 0.
                if (offset > 0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
        // Raising the z-index puts the tapped marker above the others; returning false keeps the
        // map's default marker-click handling.
        marker.setZIndex(marker.getZIndex() + 1);
        return false;
    }

}

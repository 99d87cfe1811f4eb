/*
 * Shows a shop's location on an AMap map, draws a riding route to it from the user's first
 * location fix, and offers hand-off to an external navigation app. onCreate reads the shop's "lat"
 * and "lng" extras and forwards lifecycle calls to the MapView. init configures location display,
 * adds the shop marker and creates the RouteSearch. The first location callback stores startPoint
 * and starts an asynchronous ride search, whose result arrives in onRideRouteSearched and is drawn
 * as an overlay. The go button opens a bottom sheet that launches one of the two apps in
 * mapPackages, or its market page when that app is not installed.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorronor.waimaibiz.overlay.RidePathOverlay;
import com.dorronor.waimaibiz.util.CommonUtils;
import com.dorronor.waimaibiz.util.ToastUtils2;
import com.dorronor.waimaibiz.util.Utils2;
import com.mirara.waimaibiz.R;

public class ShopMapActivity extends BaseActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener{

    public static final String logTag = ShopMapActivity.class.getSimpleName();

    private MapView mapView;
    private AMap aMap;
    private AMapLocationClientOption locationOption;
    private MarkerOptions markerOptions;
    private Marker marker;
    private ImageView titleBack;
    private TextView titleName;

    /**
     * Raw coordinate strings from the intent; latitude and longitude hold their parsed values and
     * are the route's destination.
     */
    String latText, lngText;
    double latitude, longitude;

    /**
     * Index 0 is used by navigateWithAmap and index 1 by the second dialog option; each is checked
     * for installation before launching.
     */
    public static String[] mapPackages = {"com.autonavi.minimap", "com.baidu.BaiduMap"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmap);
        Intent intent = getIntent();
        latText = intent.getExtras().getString("lat");
        lngText = intent.getExtras().getString("lng");
        latitude = Utils2.toDouble(latText);
        longitude = Utils2.toDouble(lngText);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs the activity's lifecycle calls forwarded, starting here with the saved
        // state; the overrides below pass on resume, pause, save and destroy.
        mapView.onCreate(savedInstanceState);

        titleBack = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);

        titleName.setText(R.string.查看路线);
        titleBack.setOnClickListener(this);
        init();
        findViewById(R.id.iv_go).setOnClickListener(view -> onNavigateClick(view));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }




    /**
     * 初始化amap对象
     */
    private void init() {
        // The null check ties map setup and the shop marker to the first call, while RouteSearch
        // is rebuilt on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            MyLocationStyle style = new MyLocationStyle();
            // Location updates are requested every 20000 ms, and the change listener fires on
            // each.
            style.interval(20000);
            style.myLocationType(1);
            style.showMyLocation(true);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMyLocationChangeListener(location -> onMyLocationChanged(location));
            aMap.setMyLocationStyle(style);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            addShopMarker();
        }
        // The ride-search client is stored for searchRideRoute, and this activity receives its
        // results through the OnRouteSearchListener methods below.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }


    private void addShopMarker() {
        // The marker is placed at the parsed shop coordinates, then the camera is centred there
        // and zoomed to level 15 as two separate moves.
        LatLng newLatLng = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions().position(newLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_myposition))
                .draggable(true));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(newLatLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * Set from the first location fix only; it is the route's start and the origin passed to the
     * second navigation app.
     */
    private LatLonPoint startPoint;

    private void onMyLocationChanged(Location location) {
        Log.e(logTag, "onMyLocationChange: " + location.toString());
        // The null check limits route search to the first fix, so later updates are only logged.
        if(startPoint == null){
            startPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            searchRideRoute(startPoint, new LatLonPoint(latitude, longitude));
        }


    }

    private RouteSearch routeSearch ;
    private void onNavigateClick(View view) {
        showNavigationDialog();
    }

    private void navigateWithAmap(BottomSheetDialog navigationChoiceDialog, View v) {
        boolean gdMapInstalled = CommonUtils.isAppInstalled(mapPackages[0]);
        if (gdMapInstalled) {
            try {
                CommonUtils.openAmapRoute(this, latitude+"", longitude+"", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        navigationChoiceDialog.dismiss();
    }

    private void searchRideRoute(LatLonPoint from, LatLonPoint to) {
        // The query is sent asynchronously; the answer comes back through onRideRouteSearched on
        // this activity, registered in init.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        final RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        routeSearch.calculateRideRouteAsyn(query);
    }

    public void showNavigationDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        // A fresh dialog and layout are built on every go tap, each with its own listeners bound
        // to that dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.bottomsheet_navigation_dialog, null);
        TextView gdDaoHang = view.findViewById(R.id.tv_gaode);
        TextView bdDaoHang = view.findViewById(R.id.tv_baidu);
        TextView cancle = view.findViewById(R.id.tv_cancle);
        gdDaoHang.setOnClickListener(v -> {
            navigateWithAmap(dialog, v);
        });
        bdDaoHang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean bdMapInstalled = CommonUtils.isAppInstalled(mapPackages[1]);
                if (bdMapInstalled) {
                    try {
                        // 从火星坐标系转换成百度坐标系（startPoint、latitude、longitude是火星坐标系）
                        double[] startbaidu = CommonUtils.gcjToBd09(startPoint.getLatitude(), startPoint.getLongitude());
                        // Elements 0 and 1 of each converted pair are passed as strings, start
                        // point first, then destination.
                        double[] endbaidu = CommonUtils.gcjToBd09(latitude, longitude);
                        CommonUtils.openBaiduNavigation(ShopMapActivity.this, startbaidu[0]+"", startbaidu[1]+"", endbaidu[0]+"", endbaidu[1]+"", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ShopMapActivity.this, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        // Only the title back button is registered with this listener, so any click here closes
        // the screen.
        finish();
    }


    /**
     * Only ride routes are requested, so the bus, drive and walk callbacks stay empty.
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
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        // Any error code, a null result or a null path list shows the no_result toast; success
        // with at least one path draws the first one.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (rideRouteResult != null && rideRouteResult.getPaths() != null) {
                if (rideRouteResult.getPaths().size() > 0) {
                    RidePath ridePath = rideRouteResult.getPaths().get(0);
                    RidePathOverlay rideRouteOverlay = new RidePathOverlay(
                            this, aMap, ridePath,
                            rideRouteResult.getStartPos(),
                            rideRouteResult.getTargetPos());
                    // Clearing before drawing removes anything this overlay already holds, and
                    // zoomToFit then frames the whole route.
                    rideRouteOverlay.clearOverlay();
                    rideRouteOverlay.drawRoute();
                    rideRouteOverlay.zoomToFit();
                    // Distance and duration are cut to ints and formatted into one label, duration
                    // first, then distance in parentheses.
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    String des = CommonUtils.formatDuration(this, dur) + "(" + CommonUtils.formatDistance(dis) + ")";
                } else if (rideRouteResult != null && rideRouteResult.getPaths() == null) {
                    ToastUtils2.showToastResId(this, R.string.no_result);
                }
            } else {
                ToastUtils2.showToastResId(this, R.string.no_result);
            }
        } else {
            ToastUtils2.showToastResId(this, R.string.no_result);
        }
    }
}

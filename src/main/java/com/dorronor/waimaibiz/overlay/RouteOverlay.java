/*
 * Base route overlay that owns the map objects a route adds and removes them together. Subclasses
 * set map, startPoint and endPoint, then call addMarker and addPolyline, which record only
 * non-null results in lists. addStartEndMarkers keeps its two markers in separate fields and moves
 * the camera to the start. clearOverlay removes everything tracked and recycles bitmaps, while
 * setVisible toggles only the markers list. The style getters are protected so subclasses can
 * override them.
 */
package com.dorronor.waimaibiz.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.mirara.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于导航界面路线覆盖物的添加和移除。
 */
public class RouteOverlay {
    private Context context;
    protected AMap map;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected List<Marker> markers = new ArrayList<>();
    protected List<Polyline> polylines = new ArrayList<>();
    protected boolean visible = true;
    protected Marker startMarker;
    protected Marker endMarker;
    private Bitmap startIconBitmap;
    private Bitmap endIconBitmap;
    private Bitmap stepIconBitmap;
    private Bitmap routeBitmapA;
    private Bitmap routeBitmapB;

    /**
     * 构造函数
     *
     * @param context 当前activity。
     */
    public RouteOverlay(Context context) {
        this.context = context;
    }

    /**
     * Each bitmap is recycled and then nulled, so a second call does nothing.
     */
    private void recycleBitmaps() {
        if (startIconBitmap != null) {
            startIconBitmap.recycle();
            startIconBitmap = null;
        }
        if (endIconBitmap != null) {
            endIconBitmap.recycle();
            endIconBitmap = null;
        }
        if (stepIconBitmap != null) {
            stepIconBitmap.recycle();
            stepIconBitmap = null;
        }
        if (routeBitmapA != null) {
            routeBitmapA.recycle();
            routeBitmapA = null;
        }
        if (routeBitmapB != null) {
            routeBitmapB.recycle();
            routeBitmapB = null;
        }
    }

    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        // A null result from the map is not tracked, so clearOverlay never calls remove on it.
        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    protected void addStartEndMarkers() {
        // Start and end markers are kept outside markers, so setVisible() does not affect them.
        startMarker = map.addMarker(new MarkerOptions()
                .position(startPoint).icon(getStartIcon()).title("起点"));
        endMarker = map.addMarker(new MarkerOptions()
                .position(endPoint).icon(getEndIcon()).title("终点"));
        // 设置视角
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(startPoint,
                getZoomLevel());
        // The camera centres on the start point at getZoomLevel (15 by default) rather than
        // fitting the whole route; zoomToFit does the fitting.
        map.moveCamera(update);
    }

    protected void addMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    protected int getZoomLevel() {
        return 15;
    }

    protected int getTraveledColor() {
        return Color.parseColor("#537edc");
    }

    protected int getRouteColor() {
        return Color.parseColor("#00c1dc");
    }

    protected float getLineWidth() {
        return 18;
    }

    protected int getFallbackColor() {
        return Color.parseColor("#00c1dc");
    }

    protected BitmapDescriptor getStartIcon() {
        // Start and end use the same default resource; a subclass overrides these getters to show
        // distinct icons.
        return BitmapDescriptorFactory.fromResource(R.mipmap.transparent);
    }

    protected BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.transparent);
    }

    /**
     * The bounds cover only the start and end points, not the intermediate polyline points.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    /**
     * 删除自定义的所有覆盖物
     */
    public void clearOverlay() {
        // Null checks are needed because these markers exist only after addStartEndMarkers has
        // run.
        if (this.startMarker != null) {
            this.startMarker.remove();
        }
        if (this.endMarker != null) {
            this.endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        recycleBitmaps();
    }

    public void setVisible(boolean visible) {

        try {
            this.visible = visible;
            // Only step markers change here; the start and end markers stay as they are.
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    markers.get(i).setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 缩放地图使其适应路线规划的路径显示
     */
    public void zoomToFit() {
        // Returns early until a subclass has set the start point and the map.
        if (startPoint == null) {
            return;
        }
        if (map == null) {
            return;
        }
        try {
            LatLngBounds bounds = buildBounds();
            // 50 is the padding kept around the bounds when the camera animates to them.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

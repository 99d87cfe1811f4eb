/*
 * Draws a riding route on an AMap map as one polyline, with a marker at the start of each step.
 * drawRoute rebuilds the polyline options and chains the start point, every step's polyline points
 * and the end point into one line. It then adds the start and end markers and draws the line
 * through the RouteOverlay helpers, which track what they create so clearOverlay can remove it.
 * The constructor converts start and end from service coordinates to map coordinates.
 */
package com.dorronor.waimaibiz.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.dorronor.waimaibiz.util.CommonUtils;
import com.mirara.waimaibiz.R;

import java.util.List;

/**
 * 用于显示骑行路线的类
 */
public class RidePathOverlay extends RouteOverlay {

    private RidePath ridePath;
    /**
     * Recreated by setupPolyline on each drawRoute call, so a second draw does not append to the
     * points of the first.
     */
    private PolylineOptions routeOptions;
    private BitmapDescriptor stepIcon = null;

    /**
     * 构造函数
     *
     * @param context   当前activity。
     * @param amap      AMap对象。
     * @param ridePath  RidePath对象。
     * @param startPoint 起点。
     * @param endPoint   终点。
     */
    public RidePathOverlay(Context context, AMap amap, RidePath ridePath,
                           LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context);
        this.map = amap;
        this.ridePath = ridePath;
        this.startPoint = CommonUtils.toLatLng(startPoint);
        this.endPoint = CommonUtils.toLatLng(endPoint);
    }

    private void addStepLine(RideStep outStep) {
        // Points are appended in step order after the start point, so the line follows the route
        // sequence.
        routeOptions.addAll(CommonUtils.toLatLngList(outStep.getPolyline()));
    }

    /**
     * 添加骑行路线到地图上显示。
     */
    public void drawRoute() {
        setupPolyline();
        try {
            List<RideStep> ridePaths = ridePath.getSteps();
            LatLng latLng = this.startPoint;
            routeOptions.add(latLng);
            for (int i = 0; i < ridePaths.size(); i++) {
                RideStep step = ridePaths.get(i);
                // Each step marker sits on the first point of that step's polyline. An empty step
                // polyline throws here, and the catch below ends drawing with the markers added so
                // far kept but no line drawn.
                LatLng point = CommonUtils.toLatLng(step.getPolyline().get(0));
                addStepMarker(step, point);
                addStepLine(step);
            }
            routeOptions.add(this.endPoint);
            addStartEndMarkers();
            drawPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void addStepMarker(RideStep step, LatLng position) {
        addMarker(new MarkerOptions()
                .position(position)
                .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                .snippet(step.getInstruction())
                .visible(visible).anchor(0.5f, 0.5f)
                .icon(stepIcon));
    }

    private void setupPolyline() {
        // The step icon is loaded once and reused across redraws.
        if (stepIcon == null) {
            stepIcon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.amap_paotui);
        }
        routeOptions = null;
        routeOptions = new PolylineOptions();
        routeOptions.color(getRouteColor()).width(getLineWidth());
    }

    private void drawPolyline() {
        addPolyline(routeOptions);
    }
}

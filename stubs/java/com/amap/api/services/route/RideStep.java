// Stand-in for AMap's search SDK (com.amap.api.services): one leg of a ride route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideStep {
    private final List<LatLonPoint> polyline;
    private final String action, instruction;
    private final float distance;

    RideStep(List<LatLonPoint> polyline, String action, String instruction, float distance) {
        this.polyline = polyline;
        this.action = action;
        this.instruction = instruction;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getAction() {
        return action;
    }

    /**
     * Always empty here; AMap gives the road of the step.
     */
    public String getRoad() {
        return "";
    }

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }
}

// Stand-in for AMap's search SDK (com.amap.api.services): a ride route, its legs, length (m) and time (s).
package com.amap.api.services.route;

import java.util.List;

public class RidePath {
    private final List<RideStep> steps;
    private final float distance;
    private final long duration;

    RidePath(List<RideStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<RideStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}

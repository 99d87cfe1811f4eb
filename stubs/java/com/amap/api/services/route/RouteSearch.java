// Stand-in for AMap's route search (com.amap.api.services; a service of AMap's servers): a ride route computed from
// its two ends, north-south first and then east-west, at 4 m/s; answered on the main thread with code 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Computed at once on the calling thread, and only the answer is posted; AMap asks its server.
     */
    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint a = query.fromAndTo.from, b = query.fromAndTo.to, corner = new LatLonPoint(b.getLatitude(), a.getLongitude());
        RideStep first = step(a, corner, b.getLatitude() >= a.getLatitude() ? "向北" : "向南");
        RideStep second = step(corner, b, b.getLongitude() >= a.getLongitude() ? "向东" : "向西");
        float distance = first.getDistance() + second.getDistance();
        // Time here is whole seconds at a fixed 4 m/s, so 1000 m gives 250 s.
        RidePath path = new RidePath(Arrays.asList(first, second), distance, Math.round(distance / 4));
        RideRouteResult result = new RideRouteResult(Collections.singletonList(path), a, b);
        handler.post(() -> listener.onRideRouteSearched(result, 1000));
    }

    private static RideStep step(LatLonPoint from, LatLonPoint to, String action) {
        float metres = (float) StandInPlaces.metres(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        return new RideStep(Arrays.asList(from, to), action, action + "骑行" + Math.round(metres) + "米", metres);
    }
}

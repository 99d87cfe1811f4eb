// Stand-in for AMap's map SDK (com.amap.api.maps): a line on the map (the list it is on is the map's).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> map;
    private final List<LatLng> points;

    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setVisible(boolean visible) {
    }

    public void remove() {
        map.remove(this);
    }
}

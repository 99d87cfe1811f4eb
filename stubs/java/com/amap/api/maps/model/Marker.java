// Stand-in for AMap's map SDK (com.amap.api.maps): a marker on the map (the list it is on is the map's).
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    private MarkerOptions options;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
    }

    /** Pinned to a screen position: it stays at the centre of what the map shows. */
    public void setPositionByPixels(int x, int y) {
    }

    public void setVisible(boolean visible) {
    }

    public void remove() {
        map.remove(this);
    }
}

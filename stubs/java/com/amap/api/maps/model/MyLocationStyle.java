// Stand-in for AMap's map SDK (com.amap.api.maps): how the own-location dot is shown and how often it is fixed.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle interval(long millis) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}

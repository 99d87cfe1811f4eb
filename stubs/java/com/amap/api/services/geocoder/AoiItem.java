// Stand-in for AMap's search SDK (com.amap.api.services): an area of interest around a point.
package com.amap.api.services.geocoder;

public class AoiItem {
    private final String name;

    public AoiItem(String name) {
        this.name = name;
    }

    public String getAoiName() {
        return name;
    }
}

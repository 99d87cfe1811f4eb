// Stand-in for AMap's map SDK (com.amap.api.maps): the map's own controls (the stand-in draws none).
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}

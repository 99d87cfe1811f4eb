// Stand-in for AMap's map SDK (com.amap.api.maps): a marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}

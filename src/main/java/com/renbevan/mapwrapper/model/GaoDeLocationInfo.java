/*
 * Copies an AMap location's error code, error text, coordinates and address into the shared
 * WWLocationInfo fields.
 */
package com.renbevan.mapwrapper.model;

import com.amap.api.location.AMapLocation;

public class GaoDeLocationInfo extends WWLocationInfo {
    public GaoDeLocationInfo(AMapLocation location) {
        errorCode = location.getErrorCode();
        errorInfo = location.getErrorInfo();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = location.getAddress();
    }
}

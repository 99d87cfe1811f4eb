// Stand-in for AMap's location SDK (com.amap.api.location): a fix with its address.
package com.amap.api.location;

import android.location.Location;

/**
 * getErrorCode always gives 0 (success), while AMap reports nonzero codes for failed fixes.
 */
public class AMapLocation extends Location {
    private String address, cityCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getAddress() {
        return address;
    }

    public String getCityCode() {
        return cityCode;
    }

    void setPlace(String address, String cityCode) {
        this.address = address;
        this.cityCode = cityCode;
    }
}

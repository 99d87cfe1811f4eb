// Stand-in for AMap's search SDK (com.amap.api.services): the address of a point and the places near it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String city, formatAddress;
    private final List<AoiItem> aois;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String city, String formatAddress, List<AoiItem> aois, List<PoiItem> pois) {
        this.city = city;
        this.formatAddress = formatAddress;
        this.aois = aois;
        this.pois = pois;
    }

    public String getCity() {
        return city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<AoiItem> getAois() {
        return aois;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}

/*
 * Holds the outcome of a reverse geocode: city, formatted address and a display title, plus a
 * result code and message. It is built either from an error code and message or from an AMap
 * RegeocodeResult. isSuccess compares the code with 0.
 */
package com.renbevan.mapwrapper.location;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

public class WWGeoResult {
    private String city;
    private String address;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int    resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    protected WWGeoResult(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    /**
     * resultCode keeps its default 0 here, so isSuccess is true. The result must carry a non-null
     * address, which WWGeocode checks first.
     */
    protected WWGeoResult(RegeocodeResult result) {

        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        city = regeocodeAddress.getCity();
        address = regeocodeAddress.getFormatAddress();
        List<AoiItem> aois = regeocodeAddress.getAois();
        List<PoiItem> pois = regeocodeAddress.getPois();
        // Title preference is the first POI title, else the first AOI name, else the formatted
        // address; for example, no POIs and one AOI gives that AOI's name.
        if (pois != null && !pois.isEmpty()) {
            title = pois.get(0).getTitle();
        } else if (aois != null && !aois.isEmpty()) {
            title = aois.get(0).getAoiName();
        } else {
            title = regeocodeAddress.getFormatAddress();
        }
    }
}

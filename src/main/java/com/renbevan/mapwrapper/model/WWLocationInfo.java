package com.renbevan.mapwrapper.model;

/**
 * A location result of either map: errorCode 0 means latitude, longitude and address are set.
 */
public class WWLocationInfo {
    public int errorCode;
    public String errorInfo;
    public double latitude;
    public double longitude;
    public String address;
}

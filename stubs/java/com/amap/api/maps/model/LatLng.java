// Stand-in for AMap's map SDK (com.amap.api.maps, whose renderer is native): a point, GCJ-02 degrees.
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no equals or hashCode, so two points with the same coordinates compare unequal, unlike
 * AMap's LatLng.
 */
public class LatLng implements Parcelable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}

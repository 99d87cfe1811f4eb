package com.renbevan.mapwrapper.location;

import com.renbevan.mapwrapper.MapWrapper;

/**
 * Gives the location client of the map chosen in MapWrapper.init; null before init.
 */
public class LocationClientProvider {
    public static WWLocationClient getLocationClient() {
        switch (MapWrapper.getCurrentMap()) {
            case MapWrapper.MapType.GAODE_MAP:
                return new GaoDeLocationClient();
            case MapWrapper.MapType.GOOGLE_MAP:
                return new GoogleLocationClient();
            default:
                return null;
        }
    }
}

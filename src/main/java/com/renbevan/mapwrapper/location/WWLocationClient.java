package com.renbevan.mapwrapper.location;

/**
 * A location source of the configured map; results go to the listener.
 */
public interface WWLocationClient {
    void setOnLocationChangeListener(WWLocationChangeListener listener);

    void startLocation();

    void stopLocation();
}

/*
 * Callback through which a location client delivers a WWLocationInfo result.
 */
package com.renbevan.mapwrapper.location;

import com.renbevan.mapwrapper.model.WWLocationInfo;

public interface WWLocationChangeListener {
    void onLocationChange(WWLocationInfo locationInfo);
}

// Stand-in for the legacy Google Places API: a place and how likely the device is there.
package com.google.android.gms.location.places;

public interface PlaceLikelihood {
    Place getPlace();
}

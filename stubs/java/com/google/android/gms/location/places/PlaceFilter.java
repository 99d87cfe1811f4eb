// Stand-in for the legacy Google Places API: a filter of place types (none used).
package com.google.android.gms.location.places;

public class PlaceFilter {
}

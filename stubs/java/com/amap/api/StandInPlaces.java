// Stand-in data for AMap's location fix and place search (services this machine cannot reach): the fixed own
// location and a small list of places, read from the data file map-places.json on the class path.
package com.amap.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StandInPlaces {
    private static JsonObject data;

    private StandInPlaces() {
    }

    public static synchronized JsonObject data() {
        if (data == null) data = JsonParser.parseReader(new InputStreamReader(
                StandInPlaces.class.getResourceAsStream("/map-places.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return data;
    }

    /** The own location's field, from "location". */
    public static String here(String key) {
        return data().getAsJsonObject("location").get(key).getAsString();
    }

    /** The places whose name or address holds the keyword (all of them for ""). */
    public static List<JsonObject> matching(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("name").getAsString().contains(keyword) || p.get("address").getAsString().contains(keyword)) found.add(p);
        }
        return found;
    }

    /** Metres between two points (haversine). */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}

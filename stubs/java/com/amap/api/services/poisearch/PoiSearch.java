// Stand-in for AMap's place search (com.amap.api.services; a service of AMap's servers): searches the place list of
// the stand-in data (com.amap.api.StandInPlaces) by keyword in name or address and, with a bound, by distance from
// its centre (nearest first); answers on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20, pageNum = 1;

        /**
         * Type and city are ignored here, while AMap narrows the search by POI type and city.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int num) {
            pageNum = Math.max(1, num);
        }

        /**
         * Empty here; AMap then keeps results within the query's city.
         */
        public void setCityLimit(boolean limit) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusMetres) {
            this.center = center;
            this.radius = radiusMetres;
        }

        /**
         * The sort flag is ignored: a bounded search here is always sorted nearest first.
         */
        public SearchBound(LatLonPoint center, int radiusMetres, boolean sortByDistance) {
            this(center, radiusMetres);
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (JsonObject p : StandInPlaces.matching(query.keyword)) {
            PoiItem item = new PoiItem(p.get("id").getAsString(), new LatLonPoint(p.get("lat").getAsDouble(),
                    p.get("lng").getAsDouble()), p.get("name").getAsString(), p.get("address").getAsString());
            if (bound != null) {
                item.setDistance((int) StandInPlaces.metres(bound.center.getLatitude(), bound.center.getLongitude(),
                        item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                if (item.getDistance() > bound.radius) continue;
            }
            found.add(item);
        }
        if (bound != null) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        PoiResult result = new PoiResult(query, new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        handler.post(() -> listener.onPoiSearched(result, 1000));
    }
}

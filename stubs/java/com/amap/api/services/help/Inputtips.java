// Stand-in for AMap's input tips (com.amap.api.services; a service of AMap's servers): the places of the stand-in
// data (com.amap.api.StandInPlaces) whose name or address holds what is typed, on the main thread with code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.StandInPlaces;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        for (JsonObject p : StandInPlaces.matching(query.keyword))
            tips.add(new Tip(p.get("name").getAsString(), p.get("address").getAsString(),
                    new LatLonPoint(p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
        handler.post(() -> listener.onGetInputtips(tips, 1000));
    }
}

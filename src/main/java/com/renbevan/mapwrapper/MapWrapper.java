/*
 * Static entry point that stores the active map backend and a context, then builds the
 * address-chooser intent, decodes its result and hands out a location client. init has to be
 * called first. Until then currentMap is 0, which matches no MapType, so getAddressChooser and
 * parseAddress return null. Only GAODE_MAP is handled, so any other value, GOOGLE_MAP included,
 * also gives null.
 */
package com.renbevan.mapwrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbevan.mapwrapper.location.LocationClientProvider;
import com.renbevan.mapwrapper.location.WWLocationClient;
import com.renbevan.mapwrapper.model.AddressModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class MapWrapper {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static int currentMap;

    /**
     * Source-retention parameter annotation holding the backend codes that init accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface MapType {
        int GAODE_MAP = 561;
        int GOOGLE_MAP = 562;
    }

    public static Intent getAddressChooser(Context context, @Nullable String title) {
        switch (currentMap) {
            case MapType.GAODE_MAP:
                Intent intent = new Intent(context, AddressChooseActivity.class);
                // A null or empty title adds no extra, and the activity then uses its default
                // title.
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra(AddressChooseActivity.INTENT_PARAM_TITLE, title);
                }
                return intent;
            default:
        }

        return null;
    }

    public static Context getContext() {
        return context;
    }

    public static int getCurrentMap() {
        return currentMap;
    }

    public static WWLocationClient getLocationClient() {
        return LocationClientProvider.getLocationClient();
    }

    public static void init(@NonNull Context context, int mapType) {
        currentMap = mapType;
        MapWrapper.context = context;
    }

    /**
     * data should be the result intent from the chooser. The serializable extra is cast back to
     * AddressModel.
     */
    public static AddressModel parseAddress(Intent data) {
        switch (currentMap) {
            case MapType.GAODE_MAP:
                return (AddressModel) data.getSerializableExtra(AddressChooseActivity.RESULT_ADDRESS);
            default:
        }

        return null;
    }
}

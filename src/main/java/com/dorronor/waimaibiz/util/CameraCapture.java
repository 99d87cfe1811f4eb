package com.dorronor.waimaibiz.util;

import android.content.Context;

/** Camera-capture helper kept by a licence screen for taking a photo. */
public class CameraCapture {
    private final Context context;

    public CameraCapture(Context context) {
        this.context = context;
    }
}

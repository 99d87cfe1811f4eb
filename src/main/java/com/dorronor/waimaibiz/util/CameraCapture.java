package com.dorronor.waimaibiz.util;

import android.content.Context;

/** Camera-capture helper the licence screen creates; it calls nothing on it. */
public class CameraCapture {

    public CameraCapture(Context context) {
    }
}

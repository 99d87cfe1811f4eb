package com.dorronor.waimaibiz.util;

/** One order action button: its key in show_btn, background drawable, text and text colour. */
public class ButtonConfig {
    private final String key;
    private final int backgroundRes, textRes, textColorRes;

    public ButtonConfig(String key, int backgroundRes, int textRes, int textColorRes) {
        this.key = key;
        this.backgroundRes = backgroundRes;
        this.textRes = textRes;
        this.textColorRes = textColorRes;
    }

    public String getKey() {
        return key;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }
}

package com.dorronor.waimaibiz.tagview;

import android.graphics.Color;

/** The look a Tag gets when its constructor is not told otherwise. */
public class TagDefaults {
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#F6F6F6");
    public static final int DEFAULT_BORDER_COLOR = Color.parseColor("#CCCCCC");
    public static final int DEFAULT_SELECTED_TEXT_COLOR = Color.parseColor("#00C1DE");
    public static final int DEFAULT_BORDER_WIDTH = 1;
}

/*
 * Holds one tag's text and display settings as public, mutable fields. Every constructor delegates
 * to initialize, varying only the id and the background colour and filling everything else with
 * TagDefaults values or fixed numbers.
 */
package com.dorronor.waimaibiz.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Tag {
    public int id;
    public String text;

    public int textColor;
    public float textSize;
    public int borderColor;
    public int backgroundColor;
    public float padding;
    /**
     * No constructor sets this, so it stays null until assigned directly.
     */
    public Drawable background;
    public float cornerRadius;
    public int borderWidth;
    public boolean selected;
    public int selectedTextColor;
    public float selectedTextSize;
    public String deleteMark;

    /**
     * Constructors without an id use 0. Every constructor sets text size and selected text size to
     * 14, padding to 12, corner radius to 0, selected to false and the delete mark to "x".
     */
    public Tag(String text) {
        initialize(0, text, TagDefaults.DEFAULT_TEXT_COLOR, 14, TagDefaults.DEFAULT_BACKGROUND_COLOR, TagDefaults.DEFAULT_BORDER_COLOR, false, TagDefaults.DEFAULT_SELECTED_TEXT_COLOR, 14, 12, "x", 0, TagDefaults.DEFAULT_BORDER_WIDTH);
    }

    /**
     * Arguments must come in exactly this order: the background colour precedes the border colour,
     * and padding follows the selected text size, and neighbours of the same type would not be
     * caught by the compiler if swapped.
     */
    private void initialize(int id, String text, int textColor, float textSize, int bgColor, int borderColor, boolean selected, int selectedTextColor, float selectedTextSize, float padding, String deleteMark, float cornerRadius, int borderWidth) {
        this.id = id;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.backgroundColor = bgColor;
        this.borderColor = borderColor;
        this.selected = selected;
        this.selectedTextColor = selectedTextColor;
        this.selectedTextSize = selectedTextSize;
        this.padding = padding;
        this.deleteMark = deleteMark;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
    }

    public Tag(String text, int bgColor) {
        initialize(0, text, TagDefaults.DEFAULT_TEXT_COLOR, 14, bgColor, TagDefaults.DEFAULT_BORDER_COLOR, false, TagDefaults.DEFAULT_SELECTED_TEXT_COLOR, 14, 12, "x", 0, TagDefaults.DEFAULT_BORDER_WIDTH);
    }

    public Tag(String text, String bgColor) {
        // Color.parseColor accepts forms such as "#FF0000" (giving 0xFFFF0000) or a colour name,
        // and throws IllegalArgumentException for a string it cannot parse, before any field is
        // set.
        int intColor = Color.parseColor(bgColor);
        initialize(0, text, TagDefaults.DEFAULT_TEXT_COLOR, 14, intColor, TagDefaults.DEFAULT_BORDER_COLOR, false, TagDefaults.DEFAULT_SELECTED_TEXT_COLOR, 14, 12, "x", 0, TagDefaults.DEFAULT_BORDER_WIDTH);
    }

    public Tag(int id, String text) {
        initialize(id, text, TagDefaults.DEFAULT_TEXT_COLOR, 14, TagDefaults.DEFAULT_BACKGROUND_COLOR, TagDefaults.DEFAULT_BORDER_COLOR, false, TagDefaults.DEFAULT_SELECTED_TEXT_COLOR, 14, 12, "x", 0, TagDefaults.DEFAULT_BORDER_WIDTH);
    }

    public Tag(int id, String text, int bgColor) {
        initialize(id, text, TagDefaults.DEFAULT_TEXT_COLOR, 14, bgColor, TagDefaults.DEFAULT_BORDER_COLOR, false, TagDefaults.DEFAULT_SELECTED_TEXT_COLOR, 14, 12, "x", 0, TagDefaults.DEFAULT_BORDER_WIDTH);
    }

    public Tag(int id, String text, String bgColor) {
        // Parsed the same way as in the (String, String) constructor, so an unparseable colour
        // throws before initialize runs.
        int intColor = Color.parseColor(bgColor);
        initialize(id, text, TagDefaults.DEFAULT_TEXT_COLOR, 14, intColor, TagDefaults.DEFAULT_BORDER_COLOR, false, TagDefaults.DEFAULT_SELECTED_TEXT_COLOR, 14, 12, "x", 0, TagDefaults.DEFAULT_BORDER_WIDTH);
    }
}

/*
 * A serializable price row. key and val are read-only; colorStr is the only settable field, so a
 * screen can attach its own colour.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/** One key/value row of an order's price breakdown. */
public class PriceItemModel implements Serializable {
    private String key;
    private String val;
    private String colorStr;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }
}

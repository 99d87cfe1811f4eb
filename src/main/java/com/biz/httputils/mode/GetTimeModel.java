/*
 * A serializable time option with a raw value and its display text, both read-only.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/** One selectable time: value and label. */
public class GetTimeModel implements Serializable {
    private String time;
    private String strtime;

    public String getTime() {
        return time;
    }

    public String getStrtime() {
        return strtime;
    }
}

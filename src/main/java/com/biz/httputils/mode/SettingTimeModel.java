package com.biz.httputils.mode;

import java.io.Serializable;

/** A category's display period, "HH:mm" to "HH:mm". */
public class SettingTimeModel implements Serializable {
    private String stime, ltime;

    public String getStime() {
        return stime;
    }

    public String getLtime() {
        return ltime;
    }
}

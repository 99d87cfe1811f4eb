/*
 * Carries four strings, stime, stime_time, ltime and ltime_time, through plain getters and setters
 * that do no checking, so any of them may be null; being Serializable, an instance can be written
 * into a Bundle or Intent as a serializable extra.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

public class TimeInfoBean implements Serializable {

    private String stime;
    private String stime_time;
    private String ltime;
    private String ltime_time;


    public String getLtime() {
        return ltime;
    }

    public String getLtime_time() {
        return ltime_time;
    }

    public String getStime() {
        return stime;
    }

    public String getStime_time() {
        return stime_time;
    }

    public void setLtime(String ltime) {
        this.ltime = ltime;
    }

    public void setLtime_time(String ltime_time) {
        this.ltime_time = ltime_time;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setStime_time(String stime_time) {
        this.stime_time = stime_time;
    }
}

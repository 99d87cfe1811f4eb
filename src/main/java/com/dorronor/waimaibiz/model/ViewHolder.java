/*
 * Groups an int id with two TextView references, tvStartTime and tvEndTime; the fields are public,
 * so callers may read or write them directly as well as through the accessors, which add no logic.
 */
package com.dorronor.waimaibiz.model;

import android.widget.TextView;

import java.io.Serializable;

public class ViewHolder implements Serializable {

    public int getId() {
        return id;
    }

    public TextView getTvEndTime() {
        return tvEndTime;
    }

    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTvEndTime(TextView tvEndTime) {
        this.tvEndTime = tvEndTime;
    }

    public void setTvStartTime(TextView tvStartTime) {
        this.tvStartTime = tvStartTime;
    }

    public int id;
    public TextView tvStartTime;
    public TextView tvEndTime;

}

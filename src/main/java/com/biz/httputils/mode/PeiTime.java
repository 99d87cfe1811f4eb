package com.biz.httputils.mode;

import java.io.Serializable;

/** One delivery time range: start and end "HH:mm". */
public class PeiTime implements Serializable {
    public String stime, ltime;
}

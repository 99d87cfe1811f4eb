package com.biz.httputils.mode;

import java.io.Serializable;

/** One line of an order's history. */
public class OrderLogs implements Serializable {
    public String dateline, log;
}

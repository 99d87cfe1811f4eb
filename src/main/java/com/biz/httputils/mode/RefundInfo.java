package com.biz.httputils.mode;

import java.io.Serializable;

/** Refund request of an order: the customer's reason and its time. */
public class RefundInfo implements Serializable {
    public String reflect, dateline;
}

package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/** Order found by its pickup/verification code. */
public class Order implements Serializable {
    public String order_id, dateline, contact, mobile, intro, spend_number, total_price, amount;
    public List<DiscountInfoBean> freightInfo;
}

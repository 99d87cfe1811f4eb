package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/** One product line of an order basket. */
public class ProductInfo implements Serializable {
    public String product_name, product_number, product_price, product_prices, product_oldprices, huodong_id,
            huangou_id, refund_status, part_refund, pid;
    /** Chosen specs, e.g. {key: "辣度", val: "辣"}. */
    public List<Spec> specification;

    public static class Spec implements Serializable {
        public String key, val;
    }
}

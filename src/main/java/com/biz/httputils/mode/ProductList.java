package com.biz.httputils.mode;

import java.io.Serializable;

/** Product line shown in a list: name, count, price. */
public class ProductList implements Serializable {
    public String product_name, product_number, product_price;
}

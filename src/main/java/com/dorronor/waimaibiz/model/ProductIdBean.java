package com.dorronor.waimaibiz.model;

/** data of a product creation: the new product's id. */
public class ProductIdBean {
    public String product_id;
}

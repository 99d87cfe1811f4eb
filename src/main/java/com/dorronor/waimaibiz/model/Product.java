package com.dorronor.waimaibiz.model;

/** One product line of an order. */
public class Product {
    public String product_name;
    public String product_number;
    public String product_price;
}

package com.dorronor.waimaibiz.model;

/** data of a product creation (BizApi.createProduct); no caller reads it. */
public class ProductIdBean {
}

package com.dorronor.waimaibiz.model;

/** Body of the dine-in order detail fetched for auto-print. */
public class TangshiPrintBean {
    public TangShiOrderDetailBean data;
}

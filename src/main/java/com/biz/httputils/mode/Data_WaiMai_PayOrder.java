package com.biz.httputils.mode;

/** Payment order: the string to pay and its signature. */
public class Data_WaiMai_PayOrder {
    public String sign, signstr;
}

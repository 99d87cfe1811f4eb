/*
 * Holds six values read from a JSON string: amount, order_id, code, from, card_id and rebackurl.
 * objectFromData builds an instance with Gson, and the remaining methods only get or set single
 * fields.
 */
package com.dorronor.waimaibiz.model;

import com.google.gson.Gson;

public class WebPaymentJson {

    private double amount;
    private String order_id;
    private String code;
    private String from;
    private String card_id;
    private String rebackurl;

    /**
     * Gson matches JSON keys to field names exactly, so "order_id" fills the field while "orderId"
     * is ignored. Absent keys leave amount at 0.0 and the strings null, malformed text throws
     * JsonSyntaxException, and null input returns null.
     */
    public static WebPaymentJson objectFromData(String str) {
        return new Gson().fromJson(str, WebPaymentJson.class);
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getRebackurl() {
        return rebackurl;
    }

    public void setRebackurl(String rebackurl) {
        this.rebackurl = rebackurl;
    }
}

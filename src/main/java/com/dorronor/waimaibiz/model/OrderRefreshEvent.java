/*
 * Carries a message, an int type and a from string for an order refresh; the message is fixed at
 * construction, while type and from can change afterwards.
 */
package com.dorronor.waimaibiz.model;

public class OrderRefreshEvent {
    private String mMsg;
    private int type;
    private String from; //来源

    public String getmMsg() {
        return mMsg;
    }

    public int getType() {
        return type;
    }

    public OrderRefreshEvent(String mMsg, int type, String from) {
        this.mMsg = mMsg;
        this.type = type;
        this.from = from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints mMsg and type only; from is left out.
        return "OrderRefreshEvent{" +
                "mMsg='" + mMsg + '\'' +
                ", type=" + type +
                '}';
    }
}

/*
 * Holds one opening period as a start and an end, each kept in two string forms. The single
 * constructor sets all four values, and the setters can replace them later.
 */
package com.dorronor.waimaibiz.model;

public class BusinessHours {
    private String startTime;
    private String endTime;
    /**
     * Nothing here keeps this pair in step with startTime and endTime, so update both forms when a
     * bound changes.
     */
    private String startStrTime;
    private String endStrTime;

    /**
     * All four arguments are strings, so passing them in the wrong order still compiles. The order
     * is start, end, start text, end text.
     */
    public BusinessHours(String startTime, String endTime, String startStrTime, String endStrTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startStrTime = startStrTime;
        this.endStrTime = endStrTime;
    }

    public String getEndStrTime() {
        return endStrTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartStrTime() {
        return startStrTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndStrTime(String endStrTime) {
        this.endStrTime = endStrTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartStrTime(String startStrTime) {
        this.startStrTime = startStrTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

/*
 * Models the response that carries choice lists for goods setup: error and message strings at the
 * top level and, under items, the unit names, settime values and chucan_time entries. TimeInfo
 * pairs a label with a time value and prints as its label. Unlike most beans here, these classes
 * are not Serializable.
 */
package com.dorronor.waimaibiz.model;

import java.util.ArrayList;

public class GoodsUnitAndTimeResponse {

    /**
     * error : 0
     * items : {"unit":["斤","克","个","件","袋","盒","份","杯","条","只","包"],"settime":["24","20","16","12","10","8","6","4","3","2","1"]}
     * message : 获取成功
     */
    private String error;
    private ItemBean items;
    private String message;

    public String getError() {
        return error;
    }

    public ItemBean getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setItems(ItemBean items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class ItemBean {
        /**
         * unit : ["斤","克","个","件","袋","盒","份","杯","条","只","包"]
         * settime : ["24","20","16","12","10","8","6","4","3","2","1"]
         */

        private ArrayList<String> unit;
        /**
         * Kept as text in the order received; the sample runs from "24" down to "1".
         */
        private ArrayList<String> settime;
        /**
         * Absent from the sample comment; stays null until setChucan_time is called.
         */
        private ArrayList<TimeInfo> chucan_time;

        public ArrayList<TimeInfo> getChucan_time() {
            return chucan_time;
        }

        public void setChucan_time(ArrayList<TimeInfo> chucan_time) {
            this.chucan_time = chucan_time;
        }

        public ArrayList<String> getUnit() {
            return unit;
        }

        public ArrayList<String> getSettime() {
            return settime;
        }

        public void setUnit(ArrayList<String> unit) {
            this.unit = unit;
        }

        public void setSettime(ArrayList<String> settime) {
            this.settime = settime;
        }
    }

    public static class TimeInfo{
        public String label;
        public String time;

        @Override
        public String toString() {
            // Returns only the label, or null when it is unset, so anything that shows a TimeInfo
            // through toString never shows time.
            return this.label;
        }
    }
}

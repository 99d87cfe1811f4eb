/*
 * Holds a day string, a yy_weeks string and a selection flag with plain accessors; the flag starts
 * false and changes only through setSelect.
 */
package com.dorronor.waimaibiz.model;

public class Week {

    private String day;
    private String yy_weeks;
    private boolean isSelect;

    public String getDay() {
        return day;
    }

    public String getYy_weeks() {
        return yy_weeks;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setYy_weeks(String yy_weeks) {
        this.yy_weeks = yy_weeks;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

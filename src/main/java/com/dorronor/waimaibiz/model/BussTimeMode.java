/*
 * Holds a shop's business-time settings as BussTimeModeImp receives them in a response's data.
 * Flags and labels are strings and the weekdays are a string list. Two lists of time ranges use
 * nested types with identical fields: PsTimeBean for ps_time and YyPeitimeBean for yy_peitime.
 * Every getter returns the stored list itself.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

public class BussTimeMode {
    /**
     *yuyue_day :0
     *yy_weeks : [1]
     */

    private String pstime_type;//营业时间设置类型
    /**
     * Stored as text, so compare it with "0" or "1" as strings and do not parse it as a number.
     */
    private String yuyue_day; //是否接受预约: 0为关闭 1为开启
    private String yuyue_status;
    /**
     * In the example the entries are strings such as "1", not integers.
     */
    private List<String> yy_weeks;//营业时间数组
    private String ps_str;
    private String week_str; //营业周

    public String getPs_str() {
        return ps_str;
    }

    public void setPs_str(String ps_str) {
        this.ps_str = ps_str;
    }

    public String getWeek_str() {
        return week_str;
    }

    public void setWeek_str(String week_str) {
        this.week_str = week_str;
    }

    /**
     * Declared in the middle of the class but it is a normal field; it is null until set.
     */
    private List<PsTimeBean> ps_time;

    public List<PsTimeBean> getPs_time() {
        return ps_time;
    }

    public void setPs_time(List<PsTimeBean> ps_time) {
        this.ps_time = ps_time;
    }

    /**
     * Its entries use YyPeitimeBean, not PsTimeBean, even though the two types have the same
     * fields.
     */
    private List<YyPeitimeBean> yy_peitime;

    public List<YyPeitimeBean> getYy_peitime() {
        return yy_peitime;
    }

    public void setYy_peitime(List<YyPeitimeBean> yy_peitime) {
        this.yy_peitime = yy_peitime;
    }

    public String getPstime_type() {
        return pstime_type;
    }

    public void setPstime_type(String pstime_type) {
        this.pstime_type = pstime_type;
    }

    public String getYuyue_day() {
        return yuyue_day;
    }

    public void setYuyue_day(String yuyue_day) {
        this.yuyue_day = yuyue_day;
    }

    public String getYuyue_status() {
        return yuyue_status;
    }

    public void setYuyue_status(String yuyue_status) {
        this.yuyue_status = yuyue_status;
    }

    public List<String> getYy_weeks() {
        return yy_weeks;
    }

    public void setYy_weeks(List<String> yy_weeks) {
        this.yy_weeks = yy_weeks;
    }

    /**
     * One time range inside ps_time. In the example, stime 07:22 comes before ltime 08:00.
     */
    public static class PsTimeBean {
        /**
         * ltime : 08:00
         * stime : 07:22
         */

        private String ltime;
        private String stime;
        /**
         * Both the clock text and the _time form are stored. Nothing here derives one from the
         * other, so a caller that edits a range must set both.
         */
        private String ltime_time;
        private String stime_time;

        public String getLtime() {
            return ltime;
        }

        public void setLtime(String ltime) {
            this.ltime = ltime;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getLtime_time() {
            return ltime_time;
        }

        public void setLtime_time(String ltime_time) {
            this.ltime_time = ltime_time;
        }

        public String getStime_time() {
            return stime_time;
        }

        public void setStime_time(String stime_time) {
            this.stime_time = stime_time;
        }
    }


    /**
     * Same four fields as PsTimeBean but a separate type, so a list of one cannot be assigned
     * where the other is expected.
     */
    public static class YyPeitimeBean {
        /**
         * ltime : 08:00
         * stime : 07:22
         */

        private String ltime;
        private String stime;
        private String ltime_time;
        private String stime_time;

        public String getLtime() {
            return ltime;
        }

        public void setLtime(String ltime) {
            this.ltime = ltime;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getLtime_time() {
            return ltime_time;
        }

        public void setLtime_time(String ltime_time) {
            this.ltime_time = ltime_time;
        }

        public String getStime_time() {
            return stime_time;
        }

        public void setStime_time(String stime_time) {
            this.stime_time = stime_time;
        }
    }
}

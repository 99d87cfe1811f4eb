/*
 * Formats and parses dates with SimpleDateFormat, building a new formatter per call in the default
 * locale and time zone. Timestamps given in seconds are converted to milliseconds first, and an
 * empty format falls back to yyyy-MM-dd HH:mm.
 */
package com.common.utils;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtil {

    private static final String DEFAULTFORMAT = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转时间
     *
     * @param s      时间戳（秒）
     * @param format 目标时间格式
     */
    public static String timestampFormat(String s, String format) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        // Example: "60" becomes 60000 ms, one minute after the epoch.
        long longs = NumberParse.parseLong(s);
        Date date = new Date(longs * 1_000);//1秒=1_000毫秒
        return timeFormat(date, format);
    }

    /**
     * 时间格式化
     *
     * @param format 当format为空时 目标时间格式=yyyy-MM-dd HH:mm
     */
    public static String timeFormat(@NonNull Date date, String format) {
        //默认格式
        if (TextUtils.isEmpty(format)) {
            format = DEFAULTFORMAT;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 时间格式化
     *
     * @param date        时间
     * @param format      原始时间样式
     * @param targeFormat 目标时间样式
     * @return 目标时间
     */
    public static String timeFormat(@NonNull String date, @NonNull String format,
                                    @NonNull String targeFormat) {
        // Returns null for an empty source pattern or an unparsable date; an empty target pattern
        // falls back to the default through timeFormat.
        if (TextUtils.isEmpty(format)) {
            return null;
        }
        SimpleDateFormat s = new SimpleDateFormat(format);
        SimpleDateFormat targeS = new SimpleDateFormat(targeFormat);
        try {
            return timeFormat(s.parse(date), targeFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析时间
     *
     * @param date   时间
     * @param format 时间样式
     * @return 解析出的时间，失败时为null
     */
    public static Date parseDate(String date, String format) {
        // Returns null when parsing fails, so callers must check the result.
        SimpleDateFormat s = new SimpleDateFormat(format);
        try {
            return s.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}

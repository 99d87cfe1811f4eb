package com.common.utils;

/**
 * Lenient number parsing for server strings: null, empty or malformed text gives 0.
 */
public class NumberParse {
    public static int parseInt(String s) {
        return (int) parseDouble(s);
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return (long) parseDouble(s);
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

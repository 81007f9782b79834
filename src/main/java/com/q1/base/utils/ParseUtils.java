/*
 * Converts strings to int, long, boolean, float or double, falling back to a default supplied by
 * the caller. Each method returns that default unchanged for null or empty input without trying to
 * parse it. It also returns the default when parsing throws, after printing the stack trace.
 */
package com.q1.base.utils;

import android.text.TextUtils;

/**
 * 封装一些通用的转换工具
 */
public class ParseUtils {

    /**
     * Integer.parseInt does not trim, so stringToInt(" 7", 0) and stringToInt("12a", 5) both throw
     * internally and return the default (0 and 5).
     */
    public static int stringToInt(String val, int def) {
        int result = def;
        if (TextUtils.isEmpty(val)) {
            return result;
        }
        try {
            result = Integer.parseInt(val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static long stringToLong(String val, long def) {
        long result = def;
        if (TextUtils.isEmpty(val)) {
            return result;
        }
        try {
            result = Long.parseLong(val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Boolean.parseBoolean never throws, so the default only applies to empty input. Any text
     * other than "true" in any case yields false, for example ("yes", true) returns false.
     */
    public static boolean stringToBool(String val, boolean def) {
        boolean result = def;
        if (TextUtils.isEmpty(val)) {
            return result;
        }
        try {
            result = Boolean.parseBoolean(val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Float.parseFloat and Double.parseDouble trim surrounding whitespace, so " 1.5" parses to 1.5
     * rather than falling back.
     */
    public static float stringToFloat(String val, float def) {
        float result = def;
        if (TextUtils.isEmpty(val)) {
            return result;
        }
        try {
            result = Float.parseFloat(val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static double stringToDouble(String val, double def) {
        double result = def;
        if (TextUtils.isEmpty(val)) {
            return result;
        }
        try {
            result = Double.parseDouble(val);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


}

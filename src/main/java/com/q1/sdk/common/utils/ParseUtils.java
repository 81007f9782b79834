/*
 * Parses strings into int, long or double, returning the caller's default for null, empty or
 * malformed input instead of throwing.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;

import com.q1.sdk.common.constants.Q1Object;

/**
 * 常用类型转化帮助类
 */
public class ParseUtils extends Q1Object.Q1UtilsObject {

    /**
     * 字符串转int
     *
     * @param value        字符串
     * @param defaultValue 转化失败默认值
     *
     * @return 结果int
     */
    public static int stringToInt(String value, int defaultValue) {
        int result = defaultValue;
        // TextUtils.isEmpty covers both null and "", which return the default without attempting a
        // parse or printing a trace.
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            // Input such as "12a", " 5" or "3000000000" (beyond int range) throws
            // NumberFormatException and leaves the default; for example, stringToInt("3000000000",
            // -1) returns -1.
            result = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 字符串转long
     *
     * @param value        字符串
     * @param defaultValue 转化失败默认值
     *
     * @return 结果long
     */
    public static long stringToLong(String value, long defaultValue) {
        long result = defaultValue;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            // The long range is wider, so "3000000000" parses here to 3000000000L.
            result = Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 字符串转double
     *
     * @param value        字符串
     * @param defaultValue 转化失败默认值
     *
     * @return 结果double
     */
    public static double stringToDouble(String value, double defaultValue) {
        double result = defaultValue;
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        try {
            // Double.parseDouble trims whitespace and accepts forms such as "1e3" (1000.0) and
            // "NaN", which are returned instead of the default.
            result = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Rounds to one decimal place by scaling by 10, so 1.26 becomes 1.3.
 */
package com.q1.sdk.common.utils;

public class FormatUtils {

    public static double formatNumber(double value) {
        return ((double) Math.round(value * 10)) / 10;
    }
}

/*
 * Supplies a fixed application log key string through one static accessor.
 */
package com.q1.sdk.apm.utils;

public class APMUtils {
    public static String appLogKey() {
        return "12345678";
    }
}

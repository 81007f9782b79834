/*
 * Decides whether a call came too soon after an earlier timestamp, so repeated calls can be
 * throttled.
 */
package com.q1.sdk.apm.utils;

/**
 * 防抖
 */
public class AntiShakeHelper {

    private final static long INTERNAL_TIME = 2000L;//两次调用之间间隔

    /**
     * Returns true while under 2000 ms have passed since last; for example, 1500 ms elapsed gives
     * true.
     */
    public static boolean isInvalidInvoke(long last) {
        long current = System.currentTimeMillis();
        return current - last < INTERNAL_TIME;
    }

    public static boolean isInvalidInvoke(long last, int frequency) {
        long current = System.currentTimeMillis();
        return current - last < frequency;
    }
}

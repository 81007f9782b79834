/*
 * Durations in milliseconds as int constants; the largest, 3600000, fits easily within int range.
 */
package com.q1.sdk.common.constants;

/**
 * 时间常量
 */
public class TimeConstants{
    public static final int ONE_SECOND = 1000; //1秒，单位毫秒
    public static final int ONE_MINUTE = 60000; //1分，单位毫秒
    public static final int THIRTY_MINUTES = 1800000; // 30分，单位毫秒
    public static final int ONE_HOUR = 3600000; // 1小时，单位毫秒
}

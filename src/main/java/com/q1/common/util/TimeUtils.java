/*
 * Formats times as "yyyy-MM-dd HH:mm:ss" text pinned to UTC+8, whatever the device's own zone is,
 * and adds small time helpers. getDate3 and getYesterdayDate take their zone from the shared
 * formatter, so all of them follow the same UTC+8 calendar. currentSerTime formats the time from
 * TimeSync instead of the device clock. A static timestamp gives a 2-second throttle.
 */
package com.q1.common.util;

import com.q1.common.reporter.TimeSync;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance rather than
     * sharing one.
     */
    private static final ThreadLocal<DateFormat> sFormat =
            new ThreadLocal<DateFormat>() {
                @Override
                protected DateFormat initialValue() {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    return simpleDateFormat;
                }
            };

    private static DateFormat getDateFormat(){
        return sFormat.get();
    }

    public static String getCurrentTime() {
        return getDateFormat().format(new Date());
    }

    public static String format(long timestamp) {
        Date date = new Date(timestamp);
        return getDateFormat().format(date);
    }
    public static String format(Date date) {
        return getDateFormat().format(date);
    }

    public static String currentTime() {
        return   getDateFormat().format(new Date());
    }

    public static String currentSerTime() {
        return getDateFormat().format(TimeSync.getInstance().getDate());
    }

    /**
     * Integer division truncates to whole seconds, so 12345 ms gives "12".
     */
    public static String getNowTimeStamp() {
        return "" + System.currentTimeMillis() / 1000;
    }

    public static String timezone() {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        // The raw offset leaves out daylight saving, and the hour division truncates: UTC+5:30
        // (19800000 ms) gives "+5", -18000000 gives "-5", and zero gives "0" with no sign.
        int offset = tz.getRawOffset();
        int timezone = offset / 1000 / 3600;
        if (timezone > 0) {
            return "+" + timezone;
        }
        return String.valueOf(timezone);
    }

    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private static long lastApplicationInfo = 0;

    /**
     * Returns true at most once per 2000 ms window and records that time. The first call is true
     * because the stored time starts at 0.
     */
    public static boolean isLastApplicationInfo() {
        long currentTime = System.currentTimeMillis();
        boolean isOnClick = false;
        if (currentTime - lastApplicationInfo >= MIN_CLICK_DELAY_TIME) {
            lastApplicationInfo = currentTime;
            isOnClick = true;
        }
        return isOnClick;
    }

    /**
     * Compact form for ids, e.g. "20240305143000", in the same UTC+8 zone.
     */
    public static String getDate3(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // A new formatter is built on each call for this pattern, and it copies the UTC+8 zone so
        // it matches the others.
        format.setTimeZone(getDateFormat().getTimeZone());
        return format.format(new Date(timestamp));
    }

    /**
     * The start (00:00:00, UTC+8) of the day before today.
     */
    public static Date getYesterdayDate() {
        Calendar calendar = Calendar.getInstance(getDateFormat().getTimeZone());
        // Calendar.add rolls over month and year, so the first day of a month steps back to the
        // last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}

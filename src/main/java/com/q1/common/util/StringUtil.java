/*
 * Small string helpers: formatting a date, joining a map into a query-style string, lower-casing
 * independent of locale, and reading URL query parameters into an ordered map.
 */
package com.q1.common.util;

import android.net.Uri;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class StringUtil {

    /**
     * Time in milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone.
     */
    public static String timeStampDate(long time) {
        // A new SimpleDateFormat is made on each call, so the non-thread-safe formatter is never
        // shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(time);
    }

    /**
     * "k1=v1&k2=v2" in the map's order; "" for an empty map.
     */
    public static String convertMap2String(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // Neither keys nor values are URL-encoded, a null value prints as "null", and a null map
        // throws.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Lower case by English rules, so the result does not change with the device language.
     */
    public static String toLowerCaseEN(String text) {
        return text == null ? null : text.toLowerCase(Locale.ENGLISH);
    }

    /**
     * The query parameters of url, decoded, in order; empty when it has none.
     */
    public static Map<String, Object> getParameter(String url) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameterNames lists each name once, in order of first appearance.
        // getQueryParameter then returns the first decoded value, so "a=1&a=2" maps a to "1".
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}

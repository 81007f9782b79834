/*
 * Holds a map of extra report fields that is created on first use. put and putAll return this so
 * calls can be chained, and getExtras hands out the live map itself.
 */
package com.q1.sdk.report.data;

import java.util.HashMap;
import java.util.Map;

public class BaseReportData {

    private HashMap<String, Object> extras;

    public HashMap<String, Object> getExtras() {
        if (extras == null) {
            extras = new HashMap<>();
        }
        return extras;
    }

    public BaseReportData put(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
        return this;
    }

    public BaseReportData putAll(Map<String, Object> maps) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.putAll(maps);
        return this;
    }
}

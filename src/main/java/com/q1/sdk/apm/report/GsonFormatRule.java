/*
 * Gson parses untyped JSON numbers as Double, so this rewrites the "PID" and "pid" entries of the
 * map in place back to int. For example, 1234.0 becomes 1234 and any fraction is truncated, while
 * non-Double values are left alone.
 */
package com.q1.sdk.apm.report;

import java.util.Map;

public class GsonFormatRule {

    public static void formatType(Map<String, Object> source) {
        // 将被解析成Double的pid转回int
        Object pidObj = source.get("PID");
        if (pidObj != null) {
            if (pidObj instanceof Double) {
                source.put("PID", ((Double) pidObj).intValue());
            }
        }
        Object pidObj2 = source.get("pid");
        if (pidObj2 != null) {
            if (pidObj2 instanceof Double) {
                source.put("pid", ((Double) pidObj2).intValue());
            }
        }
    }
}

/*
 * Thin wrappers that put the tag first and pass the call on to Q1Logger. One helper logs an
 * HttpResponse at a level chosen by its status.
 */
package com.q1.common.util;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.httpconnection.entity.HttpResponse;

/**
 * The library layer's own log calls, tag first, sent through {@link Q1Logger}.
 */
public class CommLogUtils {

    public static void d(Q1Tag tag, String msg) {
        Q1Logger.d(msg, tag);
    }

    public static void i(Q1Tag tag, String msg) {
        Q1Logger.i(msg, tag);
    }

    public static void w(Q1Tag tag, String msg) {
        Q1Logger.w(msg, tag);
    }

    public static void e(Q1Tag tag, String msg) {
        Q1Logger.e(msg, tag);
    }

    /**
     * Logs a finished request under Q1_HTTP: debug when it got a 200, error otherwise.
     */
    public static void logHttpResp(HttpResponse response) {
        if (response == null) {
            return;
        }
        // Only exactly 200 counts as success: a 204, a redirect or an unset code of 0 is logged as
        // an error.
        if (response.getCode() == 200) {
            d(Q1Tag.Q1_HTTP, response.toString());
        } else {
            e(Q1Tag.Q1_HTTP, response.toString());
        }
    }
}

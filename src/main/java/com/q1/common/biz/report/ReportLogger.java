/*
 * Logging facade that forwards each message unchanged to Q1Logger at debug, info, warn or error
 * level, always under the Q1_REPORT tag so report logs stay grouped.
 */
package com.q1.common.biz.report;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;

/**
 * @Description：用于记录上报分发过程的日志
 */
public class ReportLogger {

    public static void d(String msg) {
        Q1Logger.d(msg, Q1Tag.Q1_REPORT);
    }

    public static void i(String msg) {
        Q1Logger.i(msg, Q1Tag.Q1_REPORT);
    }

    public static void w(String msg) {
        Q1Logger.w(msg, Q1Tag.Q1_REPORT);
    }

    public static void e(String msg) {
        Q1Logger.e(msg, Q1Tag.Q1_REPORT);
    }
}

/*
 * Static entry points to the log system. Each level method, and report, creates a fresh
 * LogRequest.Builder and hands it the content or event with its tags. builder and interceptor
 * instead return a builder for the caller to finish. setLogcatLevel and logDirPath forward to the
 * LogRepository singleton, which maps levels outside 0 to 6 to 0 and builds the folder under the
 * app's external documents directory.
 */
package com.q1.common.logsys;

import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.logsys.interceptor.LogInterceptor;

import java.util.HashMap;

public class Q1Logger {
    public static LogRequest.ReportBuilder builder(ReportFrom reportFrom, Q1Tag... tags) {
        return new LogRequest.ReportBuilder(reportFrom, tags);
    }

    public static void report(String eventId, HashMap<String, Object> args, Q1Tag...tags) {
        new LogRequest.Builder().report(eventId, args, tags);
    }

    public static void v(String content, Q1Tag... tags) {
        new LogRequest.Builder().v(content, tags);
    }

    public static void d(String format, Q1Tag... tags) {
        new LogRequest.Builder().d(format, tags);
    }

    public static void i(String format, Q1Tag... tags) {
        new LogRequest.Builder().i(format, tags);
    }

    public static void w(String format, Q1Tag... tags) {
        new LogRequest.Builder().w(format, tags);
    }

    public static void e(String format, Q1Tag... tags) {
        new LogRequest.Builder().e(format, tags);
    }

    public static LogRequest.Builder interceptor(LogInterceptor logInterceptor) {
        return new LogRequest.Builder().interceptor(logInterceptor);
    }

    public static void setLogcatLevel(int logLevel) {
        LogRepository.getInstance().setLogcatLevel(logLevel);
    }

    public static String logDirPath() {
        return LogRepository.getInstance().getLogDir();
    }
}

/*
 * Reports developer log records as the "log" action, sending the tags and message to two fixed
 * targets after the shared SDK white-list and filter checks in BaseLogReport.
 */
package com.q1.common.logsys.interceptor.report;

import android.text.TextUtils;

import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.core.ReportCall;

import java.util.Arrays;
import java.util.HashSet;

public class LogEventReport extends BaseLogReport {

    public static final String LOG_EVENT = "log";

    /**
     * Default destinations for log events when no white list redirects them.
     */
    private static final ReportTarget[] LOG_EVENT_REPORT_TARGET = new ReportTarget[]{
            ReportTarget.BC_START, ReportTarget.THINKING_SDK};

    public LogEventReport(LogInterceptor.Chain chain) {
        super(chain);
    }

    @Override
    public void log() {
        String stackTrace = logRequest.getStackTrace();

        // Records without a stack trace are not reported, and records raised while ReportCall is
        // on the stack are skipped as well.
        if (TextUtils.isEmpty(stackTrace)) {
            return;
        }

        // 注意 LOG_EVENT 类型的日志不应走 ReportApi.action(ReportEvent) 的逻辑链
        if (stackTrace.contains(ReportCall.class.getName())) {
            return;
        }
        reportSdkEvent(LOG_EVENT, logConfig, LOG_EVENT_REPORT_TARGET, logRequest);
    }

    @Override
    public void doReport() {
        reportLog(logRequest, logConfig);
    }

    @Override
    public void doReportFromBlackWhiteList(ReportTarget[] targets) {
        HashSet<?> tags = logRequest.getTags();
        // Sends to the given targets without the level check that reportLog applies; log_detail
        // holds the tags' array text, a comma, then the message.
        ReportApi.action(LOG_EVENT)
                .ext("log_detail", Arrays.toString(tags.toArray()) + "," + logRequest.getMessage())
                .target(targets)
                .track();
    }

    private void reportLog(LogRequest logRequest, DeveloperConfig config) {

        // A record below the configured level is dropped: with report level 3, a log of level 2
        // returns here, while level 3 or higher is sent.
        if (config.getReportLevel() > logRequest.getLogLevel()) {
            return;
        }

        HashSet<?> tags = logRequest.getTags();
        ReportApi.action(LOG_EVENT)
                .ext("log_detail", Arrays.toString(tags.toArray()) + "," + logRequest.getMessage())
                .target(LOG_EVENT_REPORT_TARGET)
                .track();
    }
}

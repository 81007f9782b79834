/*
 * Interceptor that rejects malformed logs before the rest of the chain runs. On any failed check
 * it logs the reason to logcat and returns false without calling proceed.
 */
package com.q1.common.logsys.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.LogType;
import com.q1.common.logsys.entity.Q1Tag;

/**
 * @description 日志合法性拦截器
 */
public class LogValidityInterceptor implements LogInterceptor {

    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogRequest logInfo = chain.getLogInfo();
        LogType logType = logInfo.getLogType();
        // Report logs need a report builder and a report source, and their message and level are
        // not checked.
        if (LogType.REPORT.equals(logType)) {
            if (logInfo.getReportBuilder() == null) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "埋点日志：ReportRequest.Builder为空");
                return false;
            }
            if (logInfo.getReportFrom() == null) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "埋点日志：数据来源reportFrom为空");
                return false;
            }
        } else {
            // Every non-report type, not only LOG, needs a non-empty message.
            if (TextUtils.isEmpty(logInfo.getMessage())) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "普通日志：必须包含message");
                return false;
            }
            // 合法日志等级范围为 1 到 6
            if (logInfo.getLogLevel() < 1 || logInfo.getLogLevel() > 6) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "普通日志：日志等级不合法");
                return false;
            }
        }
        return chain.proceed();
    }

    @Override
    public boolean isLoggable() {
        return true;
    }
}

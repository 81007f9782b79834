/*
 * Interceptor that builds a bordered layout for ordinary logs that have a stack trace and stores
 * it as the log format for later interceptors. It always calls proceed.
 */
package com.q1.common.logsys.interceptor;

import android.text.TextUtils;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.LogType;
import com.q1.common.logsys.formatter.DefaultBorderFormatter;

/**
 * @description 日志格式化
 */
public class LogFormatInterceptor implements LogInterceptor {
    private static final int MAX_LOG_TOTAL_LENGTH = 2048;

    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogRequest logInfo = chain.getLogInfo();
        // Report logs skip formatting.
        if (logInfo.getLogType() == LogType.REPORT) {
            return chain.proceed();
        }
        // Without a stack trace no log format is set here, so the logcat and persistence
        // interceptors fall back to the raw message.
        if (TextUtils.isEmpty(logInfo.getStackTrace())){
            return chain.proceed();
        }
        String thread = logInfo.getThread();
        String stackTrace = logInfo.getStackTrace();

        // The array order is thread, stack trace, message, and the formatter receives them by
        // position.
        logInfo.setLogFormat(new DefaultBorderFormatter().format(new String[]{thread, stackTrace, logInfo.getMessage()}));

        return chain.proceed();
    }

    private String getLongMessage(String message) {
        if (message.length() <= MAX_LOG_TOTAL_LENGTH) {
            return message;
        }
        return message.substring(0, MAX_LOG_TOTAL_LENGTH);
    }

    private String getLongStackTrace(String stackTrace) {
        if (stackTrace.length() <= MAX_LOG_TOTAL_LENGTH) {
            return stackTrace;
        }
        return stackTrace.substring(stackTrace.length() - MAX_LOG_TOTAL_LENGTH);
    }

    @Override
    public boolean isLoggable() {
        return true;
    }

}

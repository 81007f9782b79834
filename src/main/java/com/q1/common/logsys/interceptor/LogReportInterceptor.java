/*
 * Interceptor that hands each log to a reporter chosen by its type, then continues the chain.
 * Report events go to ReportEventReport and ordinary logs to LogEventReport, each built around the
 * chain.
 */
package com.q1.common.logsys.interceptor;

import android.util.Log;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.LogType;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.interceptor.report.LogEventReport;
import com.q1.common.logsys.interceptor.report.ReportEventReport;

/**
 * @description
 * 日志上报逻辑拦截器。
 */
public class LogReportInterceptor implements LogInterceptor {


    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogRequest logInfo = chain.getLogInfo();
        LogType logType = logInfo.getLogType();

        switch (logType) {
            case REPORT:
                new ReportEventReport(chain).log();
                break;
            case LOG:
                new LogEventReport(chain).log();
                break;
            default:{
                // Unknown types are only logged to logcat under the Q1SDK_Android name.
                Log.e(Q1Tag.Q1SDK_Android.name(), "未知logType：" + logType);
            }
        }
        // Proceeds whatever the reporter did.
        return chain.proceed();
    }

    @Override
    public boolean isLoggable() {
        return true;
    }

}

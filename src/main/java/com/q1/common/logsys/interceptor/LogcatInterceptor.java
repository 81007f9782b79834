/*
 * Interceptor that prints a log to Android logcat when its level reaches either the chain
 * configuration's logcat level or the repository's own logcat level. It always continues the chain
 * afterwards. It joins the chain only while the repository's log configuration has logging open.
 */
package com.q1.common.logsys.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.LogRequest;

import java.util.Arrays;

/**
 * @description logcat日志打印
 */
public class LogcatInterceptor implements LogInterceptor {


    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogRequest logInfo = chain.getLogInfo();
        int logcatLevel = chain.getLogConfig().getLogcatLevel();
        // 达到任一配置等级即打印
        int level = logInfo.getLogLevel();
        // Example: with a configuration level of 4 and a repository level of 2, a level 3 log
        // prints, since 3 >= 2.
        if (level >= logcatLevel
                || level >= LogRepository.getInstance().getLogcatLevel()) {
            logcat(logInfo);
        }
        return chain.proceed();
    }

    private void logcat(LogRequest logInfo) {
        int logLevel = logInfo.getLogLevel();
        String tags = Arrays.toString(logInfo.getTags().toArray());
        // Uses the formatted layout and falls back to the raw message when it is empty.
        String logContent = logInfo.getLogFormat();
        if (TextUtils.isEmpty(logContent)){
            logContent = logInfo.getMessage();
        }
        // 日志等级：1 verbose，2 debug，3 info，4 warn，5 error
        switch (logLevel) {
            case 1:
                Log.v(tags, logContent);
                break;
            case 2:
                Log.d(tags, logContent);
                break;
            case 3:
                Log.i(tags, logContent);
                break;
            case 4:
                Log.w(tags, logContent);
                break;
            case 5:
                Log.e(tags, logContent);
                break;
            // Level 6 passes validation but prints nothing here.
            default:
                break;
        }
    }

    @Override
    public boolean isLoggable() {
        return LogRepository.getInstance().getLogConfig().isOpenLog();
    }
}

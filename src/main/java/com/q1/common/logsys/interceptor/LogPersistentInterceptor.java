/*
 * Interceptor that writes a log through the com.iget.flog Log API when its level reaches the
 * configured log level. It is added to the chain only while the repository's log configuration has
 * logging open. It ends the chain: log returns isChainEnding(), which is true, and never calls
 * proceed.
 */
package com.q1.common.logsys.interceptor;

import android.text.TextUtils;

import com.iget.flog.Log;
import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;

import java.util.Arrays;

/**
 * @description 日志持久化拦截器
 */
public class LogPersistentInterceptor implements LogInterceptor {

    @Override
    public boolean log(Chain chain) throws RuntimeException {
        LogRequest logInfo = chain.getLogInfo();
        DeveloperConfig logConfig = chain.getLogConfig();
        // Example: with a configured level of 3, levels 3 to 5 are written, while level 2 is
        // skipped but still returns true.
        if (logInfo.getLogLevel() >= logConfig.getLogLevel()) {
            persistentLog(logInfo);
        }
        return isChainEnding();
    }

    private void persistentLog(LogRequest logInfo) {
        int logLevel = logInfo.getLogLevel();
        // The tags become one bracketed string such as "[A, B]", used as the tag argument.
        String tags = Arrays.toString(logInfo.getTags().toArray());
        // Uses the formatted layout and falls back to the raw message when it is empty.
        String logContent = logInfo.getLogFormat();
        if (TextUtils.isEmpty(logContent)){
            logContent = logInfo.getMessage();
        }
        // 日志等级：1 verbose，2 debug，3 info，4 warn，5 error
        if (logLevel == 1) {
            // Each write catches exceptions, so a failed write only prints a stack trace and does
            // not abort the chain. Level 6 passes validation but matches no branch, so it is not
            // written.
            try {
                Log.v(tags, logContent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (logLevel == 2) {
            try{
                Log.d(tags, logContent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (logLevel == 3) {
            try {
                Log.i(tags, logContent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (logLevel == 4) {
            try {
                Log.w(tags, logContent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (logLevel == 5) {
            try {
                Log.e(tags, logContent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isLoggable() {
        return LogRepository.getInstance().getLogConfig().isOpenLog();
    }

    @Override
    public boolean isChainEnding() {
        return true;
    }
}

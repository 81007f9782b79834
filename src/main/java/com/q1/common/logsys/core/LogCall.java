/*
 * One-shot call for a single log request. REPORT requests run at once on the caller's thread, so
 * they finish before log() returns and never meet the full-queue drop. All other types are queued
 * on AsyncLogProcessor.
 */
package com.q1.common.logsys.core;

import android.util.Log;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.LogType;

public class LogCall implements ILogCall {
    private static final String TAG = "LogCall";

    private boolean executed = false;
    private final LogRequest logRequest;

    public LogCall(LogRequest logRequest) {
        this.logRequest = logRequest;
    }

    /**
     * 记录日志
     */
    @Override
    public void log() {
        // The flag is set under the lock, so a second log() call, even from another thread, throws
        // IllegalStateException.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }

        if (logRequest.getLogType() == null) {
            // An Error, so callers that catch only Exception do not stop it.
            throw new Error("日志输出不规范，无法确认类型logTypes");
        } else {
            //判断是否为实时日志
            if (logRequest.getLogType() == LogType.REPORT) {
                // 实时日志同步处理
                processLogSync(logRequest);
            } else {
                // 非实时日志异步处理
                AsyncLogProcessor.getInstance().processLogAsync(logRequest);
            }
        }
    }


    /**
     * 同步处理日志（实时日志）
     */
    private void processLogSync(LogRequest request) {
        try {
            LogAsyncCall logAsyncCall = new LogAsyncCall(request);
            logAsyncCall.run();
        } catch (Exception e) {
            // 极简的错误处理
            Log.e(TAG, "Error processing log: " + e.getMessage());
        }
    }
}

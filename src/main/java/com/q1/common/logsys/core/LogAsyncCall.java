/*
 * Runs one log request through a fixed chain of interceptors on whichever thread calls run; both
 * the async processor and LogCall's report path call it that way.
 */
package com.q1.common.logsys.core;

import android.util.Log;

import com.q1.common.dispatcher.AsyncCall;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.interceptor.LogFormatInterceptor;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.logsys.interceptor.LogPersistentInterceptor;
import com.q1.common.logsys.interceptor.LogReportInterceptor;
import com.q1.common.logsys.interceptor.LogValidityInterceptor;
import com.q1.common.logsys.interceptor.LogcatInterceptor;

import java.util.ArrayList;
import java.util.List;

public class LogAsyncCall extends AsyncCall {
    private LogRequest request;

    public LogAsyncCall(LogRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            if (request.getLogType() == null) {
                    // Error is not an Exception, so this escapes the catch below and the callers'
                    // catch blocks too.
                    throw new Error("日志输出不规范，无法确认类型logTypes");
            } else {
                executeInterceptors();
            }
        } catch (Exception e) {
            // 极简的错误处理
            Log.e("LogAsyncCall", "Error processing log: " + e.getMessage());
        }
    }

    /**
     * 执行拦截链
     */
    private boolean executeInterceptors() {
        // Order matters: validity and report checks run first, then any custom interceptor, which
        // sees content before formatting, then formatting, logcat and Flog persistence last.
        List<LogInterceptor> interceptors = new ArrayList<>();

        //0.校验
        interceptors.add(new LogValidityInterceptor());
        //1.判断级别，执行不同的操作
        interceptors.add(new LogReportInterceptor());

        //2.自定义的interceptors
        LogInterceptor intercept = request.getInterceptor();
        if (intercept != null) {
            interceptors.add(intercept);
        }

        //3.格式化内容
        interceptors.add(new LogFormatInterceptor());

        //4.logcat控制台日志
        interceptors.add(new LogcatInterceptor());

        //5.Flog本地缓存
        interceptors.add(new LogPersistentInterceptor());

        // 创建拦截链
        LogInterceptor.Chain chain = new LogRealInterceptorChain(
                interceptors, request, 0, LogRepository.getInstance().getLogConfig());
        // The chain starts at index 0 with the repository's current config, and fetching that
        // config may start or restart Flog; run ignores the result.
        return chain.proceed();
    }
}

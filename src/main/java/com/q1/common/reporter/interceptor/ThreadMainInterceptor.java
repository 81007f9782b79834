/*
 * Returns an OK response that carries the chain's request, without running any strategy and
 * without calling proceed. It asks for the MAIN thread pool instead of the IO default.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.thread.wheel.ThreadPoolType;

/**
 * 主线程拦截器
 */
public class ThreadMainInterceptor implements ReportInterceptor {


    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        return new ReportResponse.ReportResponseBuilder()
                .code(ReportResponse.RESPONSE_OK)
                .request(chain.request())
                .build();
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }

    @Override
    public ThreadPoolType getThread() {
        return ThreadPoolType.MAIN;
    }
}

/*
 * Walks a list of interceptors: proceed hands the current interceptor a new chain positioned one
 * step further, and each interceptor continues by calling proceed on it. Interceptors that are not
 * loggable are skipped, or they end the chain with true when they say so.
 */
package com.q1.common.logsys.core;

import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.interceptor.LogInterceptor;

import java.util.List;

public class LogRealInterceptorChain implements LogInterceptor.Chain{
    private final List<LogInterceptor> interceptors;
    private final DeveloperConfig logConfig;
    private final LogRequest request;
    private int index;

    public LogRealInterceptorChain(List<LogInterceptor> interceptors, LogRequest logInfo,
                                   int index, DeveloperConfig developerConfig) {
        this.interceptors = interceptors;
        this.request = logInfo;
        this.index = index;
        logConfig = developerConfig;
    }

    @Override
    public DeveloperConfig getLogConfig() {
        return logConfig;
    }

    @Override
    public LogRequest getLogInfo() {
        return request;
    }

    @Override
    public boolean proceed() {
        // Running past the end throws, so the last interceptor must not call proceed on the chain
        // it receives.
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }

        LogRealInterceptorChain next = new LogRealInterceptorChain(interceptors,
                request, index + 1, logConfig);

        LogInterceptor interceptor = interceptors.get(index);
        if (!interceptor.isLoggable()) {

            if (interceptor.isChainEnding()) {
                return true;
            }
            // Skipping moves this chain's own index: with [A, B, C] and A skipped, index becomes 1
            // and B receives a chain at 2.
            index++;
            return proceed();
        }

        return interceptor.log(next);
    }
}

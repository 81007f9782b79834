/*
 * Declares one step of the reporting chain. An interceptor gets a Chain that gives the request,
 * the strategies and the black and white lists, and it either returns a response itself or passes
 * the request on with proceed. Each interceptor also names the platform it applies to and the
 * thread pool it wants to run on.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 拦截器
 */
public interface ReportInterceptor {

    ReportResponse intercept(Chain chain) throws RuntimeException;

    //平台
    ReportTarget.Platform targetPlatform();

    //线程
    default ThreadPoolType getThread(){
        // Interceptors run on the IO pool unless they override this, as ThreadMainInterceptor does
        // with MAIN.
        return ThreadPoolType.IO;
    }


    interface Chain {

        ReportRequest request();

        ArrayList<ReportStrategy> reportStrategies();

        //黑名单
        HashSet<String> blackList();

        boolean isUsingBlack();

        //白名单
        HashSet<String> whiteList();

        boolean isUsingWhite();

        ReportResponse proceed(ReportRequest request);
    }

}

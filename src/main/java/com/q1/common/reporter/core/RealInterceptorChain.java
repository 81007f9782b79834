/*
 * Walks a list of ReportInterceptor objects in order, one chain node per step. Each node reads the
 * repository's ReportConfig when it is built, and gives the interceptor at its index the request,
 * the per-target strategies and the black/white list settings. proceed builds the node for index +
 * 1 and hands it to the interceptor at index. An interceptor therefore continues the walk by
 * calling proceed on the chain it receives, or ends it by returning its own response.
 */
package com.q1.common.reporter.core;

import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.entity.ReportConfig;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 拦截器链实现类
 *
 */
public final class RealInterceptorChain implements ReportInterceptor.Chain{
    private final List<ReportInterceptor> reportInterceptors;
    private final ArrayList<ReportStrategy> reportStrategies;
    private final int index;
    private final ReportRequest request;
    private ReportConfig config;

    public RealInterceptorChain(List<ReportInterceptor> reportInterceptors, ArrayList<ReportStrategy> reportStrategies, ReportRequest request, int index) {
        this.reportInterceptors = reportInterceptors;
        this.reportStrategies = reportStrategies;
        this.index = index;
        this.request = request;
        // proceed builds a new node for every step, so each step reads the repository config again
        // rather than sharing one copy.
        this.config = ReportRepository.getInstance().getConfig();
    }

    /**
     * 返回上报请求体
     * @return
     */
    @Override
    public ReportRequest request() {
        return request;
    }

    /**
     * 返回上报策略，可以设置某个动作在某一个平台上报
     *
     * @return
     */
    @Override
    public ArrayList<ReportStrategy> reportStrategies() {
        return reportStrategies;
    }

    /**
     * 是否启用黑名单
     * @return
     */
    @Override
    public boolean isUsingBlack() {
        return config.isUsingBlack();
    }

    /**
     * 是否启用白名单
     * @return
     */
    @Override
    public boolean isUsingWhite() {
        return config.isUsingWhite();
    }

    /**
     * 黑名单
     * @return
     */
    @Override
    public HashSet<String> blackList() {
        // A missing list comes back as a new empty set, so callers can iterate without a null
        // check; adding to that set does not change the config.
        if(config.getBlackList() == null){
            return new HashSet<String>();
        }
        return config.getBlackList();
    }

    /**
     * 白名单
     * @return
     */
    @Override
    public HashSet<String> whiteList() {
        if(config.getWhiteList() == null){
            return new HashSet<String>();
        }
        return config.getWhiteList();
    }

    /**
     * 当拦截器处理报文完成处理后，会把请求报文传递下去给下一个拦截器处理。
     *
     * @param request
     * @return
     */
    @Override
    public ReportResponse proceed(ReportRequest request) {
        // Reaching this means the last interceptor called proceed instead of returning a response,
        // or the list was empty.
        if (index >= reportInterceptors.size()) throw new AssertionError();

        // Call the next interceptor in the chain.
        RealInterceptorChain next = new RealInterceptorChain(reportInterceptors, reportStrategies,request, index + 1);
        ReportInterceptor interceptor = reportInterceptors.get(index);
        ReportResponse response = interceptor.intercept(next);

        return response;
    }
}

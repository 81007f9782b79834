/*
 * Adds shared BC parameters on the IO pool. It reads PropertiesBc from the repository's dynamic
 * properties listener and merges its params and ext into the request's maps before passing the
 * request on. putAll replaces any keys already there.
 */
package com.q1.common.biz.report.interceptor.bc;

import com.q1.common.biz.report.ReportRepository;
import com.q1.common.biz.report.entity.PropertiesBc;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;

/**
 * 公参增加
 */
public class BCPublicInterceptor implements ReportInterceptor {

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        PropertiesBc propertiesBc = ReportRepository.getInstance().getDynamicPropertiesListener().getPropertiesBc();
        // A null PropertiesBc leaves the request unchanged.
        if(propertiesBc != null){
            //公参
            request.getParamsMaps().putAll(propertiesBc.params);
            //扩展
            request.getReportExtMaps().putAll(propertiesBc.ext);
        }
        return chain.proceed(request);
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }

    @Override
    public ThreadPoolType getThread() {
        return ThreadPoolType.IO;
    }


}

/*
 * Checks a request before passing it on. A null request or an empty or null target set throws, a
 * null action returns a RESPONSE_FAIL response without proceeding, and any other request goes on
 * to chain.proceed.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;

import java.util.HashSet;

/**
 * 上报信息校验拦截器
 */
public class ValidityCheckInterceptor implements ReportInterceptor {
    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {

        ReportRequest request = chain.request();
        if (request == null) {
            throw new RuntimeException("上报失败,request is null.");
        }
        HashSet<ReportTarget> reportTargets = request.getReportTargets();
        // These two cases throw rather than return, so callers of intercept must catch
        // RuntimeException for them. A missing action, by contrast, comes back as an ordinary
        // failed response.
        if (reportTargets == null || reportTargets.size() <= 0) {
            throw new RuntimeException("上报失败,reportTargets is null.");
        }
        if (request.getAction() == null) {
            // This failure response has no request attached, unlike the ones StrategiesInterceptor
            // builds.
            return new ReportResponse.ReportResponseBuilder()
                    .code(ReportResponse.RESPONSE_FAIL)
                    .msg("上报失败，action is null")
                    .build();
        }

        return chain.proceed(chain.request());
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }
}

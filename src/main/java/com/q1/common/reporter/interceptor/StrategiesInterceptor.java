/*
 * Sends one request to each strategy whose target is in the request's target set and merges their
 * results into one ReportResponse. The overall code starts as RESPONSE_OK and becomes
 * RESPONSE_FAIL when any strategy returns a code that is not OK, or when the strategy list is
 * null. A strategy that returns null is only logged and leaves the code as it is. It never calls
 * proceed, so the chain ends here.
 */
package com.q1.common.reporter.interceptor;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.util.CommLogUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * 拦截器
 */
public class StrategiesInterceptor implements ReportInterceptor {


    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {

        ReportRequest reportRequest = chain.request();
        ArrayList<ReportStrategy> reportStrategies = chain.reportStrategies();

        ReportResponse.ReportResponseBuilder builder = new ReportResponse.ReportResponseBuilder()
                .code(ReportResponse.RESPONSE_OK)
                .request(reportRequest);

        // An empty strategy list still gives an OK response with no results; only a null list
        // fails. Example: targets {A} with strategies for A and B means only the A strategy
        // reports.
        if (reportStrategies != null) {
            for (ReportStrategy strategy : reportStrategies) {
                //上报
                if (isReport(reportRequest, strategy)) {
                    StrategyResponse res = strategy.report(reportRequest);
                    if (res != null) {

                        if (res.getCode() != ReportResponse.RESPONSE_OK) {
                            builder.code(ReportResponse.RESPONSE_FAIL);
                        }
                        builder.addResponses(res);

                    } else {
                        CommLogUtils.e(Q1Tag.Q1_REPORT, strategy.getReportTarget() + "上报失败，action: " + reportRequest.getAction());
                    }
                }
            }
        }else {
            builder.code(ReportResponse.RESPONSE_FAIL)
                    .msg("reportStrategies is null");
        }
        return builder.build();
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }


    private boolean isReport(ReportRequest reportRequest, ReportStrategy strategy) {
        Set<ReportTarget> reportTargets = reportRequest.getReportTargets();
        // The target set is walked without a null check, so a request with null targets throws
        // NullPointerException here.
        for (ReportTarget target : reportTargets) {
            // Compares by reference, so the strategy must return the same instance that the
            // request's set holds.
            if (target == strategy.getReportTarget())
                return true;
        }
        return false;
    }
}

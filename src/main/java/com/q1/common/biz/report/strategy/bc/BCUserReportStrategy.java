/*
 * Report strategy for the BC_USER target, whose getUrl returns the URL given to the constructor
 * as-is; all other reporting behaviour comes from BCCommonStrategy.
 */
package com.q1.common.biz.report.strategy.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.strategy.BCCommonStrategy;

/**
 * bc用户行为上报
 */
public class BCUserReportStrategy extends BCCommonStrategy {
    private String userUrl;

    public BCUserReportStrategy(String url) {
        userUrl = url;
    }

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.BC_USER;
    }

    @Override
    public String getUrl() {
        return userUrl;
    }
}

/*
 * Report strategy for the BC_START target, whose getUrl returns the URL given to the constructor
 * as-is; all other reporting behaviour comes from BCCommonStrategy.
 */
package com.q1.common.biz.report.strategy.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.strategy.BCCommonStrategy;

/**
 * bc启动上报
 */
public class BCStartReportStrategy extends BCCommonStrategy {
    private String startUrl;

    public BCStartReportStrategy(String url) {
        startUrl = url;
    }

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.BC_START;
    }

    @Override
    public String getUrl() {
        return startUrl;
    }
}

/*
 * One reporting backend. It names the ReportTarget it serves, which StrategiesInterceptor matches
 * against the request's targets, and it sends a request and returns a StrategyResponse.
 */
package com.q1.common.reporter.strategy;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;

public interface ReportStrategy {

    ReportTarget getReportTarget();

    StrategyResponse report(ReportRequest reportRequest);

}

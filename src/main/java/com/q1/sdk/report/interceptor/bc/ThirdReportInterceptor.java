/*
 * Intercepts BC-platform report requests and turns them into third-party events before the chain
 * continues. For each of the BC_START and BC_USER targets the request lists, it copies the
 * request's extension map into new report data and sends it through ReportApi with the request's
 * action. A request with both targets produces both events. The unchanged request then always
 * proceeds down the chain.
 */
package com.q1.sdk.report.interceptor.bc;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.BaseReportData;

public class ThirdReportInterceptor implements ReportInterceptor {

    @Override
    public ReportResponse intercept(Chain chain) {
        ReportRequest rrq = chain.request();
        if (rrq.getReportTargets().contains(ReportTarget.BC_START)) {
            // Each event gets its own BaseReportData, so the start and user calls never share one
            // map.
            BaseReportData data = new BaseReportData();
            data.putAll(rrq.getReportExtMaps());
            ReportApi.trackThirdStartEvent(rrq.getAction(), data);
        }
        if (rrq.getReportTargets().contains(ReportTarget.BC_USER)) {
            BaseReportData data = new BaseReportData();
            data.putAll(rrq.getReportExtMaps());
            ReportApi.trackThirdUserEvent(rrq.getAction(), data);
        }
        return chain.proceed(rrq);
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }
}

/*
 * Pairs a report request with the wall-clock moment it was wrapped, so code holding it for a retry
 * can tell how long the request has been waiting.
 */
package com.q1.sdk.report.data;

import com.q1.common.reporter.entity.ReportRequest;

/**
 * report request retry entity
 */
public class ReportRetryEntity {

    /**
     * report data time
     */
    private final long reportTime;

    /**
     * report request data
     */
    private final ReportRequest reportRequest;

    /**
     * The timestamp is taken here, at construction, not when the request itself was built; a null
     * request is stored as given.
     */
    public ReportRetryEntity(ReportRequest reportRequest) {
        // 初始化时间
        reportTime = System.currentTimeMillis();
        this.reportRequest = reportRequest;
    }

    public long getReportTime() {
        return reportTime;
    }

    public ReportRequest getReportRequest() {
        return reportRequest;
    }

}

/*
 * Process-wide holder for reporter state: the active ReportConfig, the initialised flag, and a
 * FIFO queue of requests made before init. ReportApi.init sets the config and the flag.
 * ReportRetry.retryInitBeforeRequests drains the queue in insertion order.
 */
package com.q1.common.reporter;

import com.q1.common.reporter.entity.ReportConfig;
import com.q1.common.reporter.entity.ReportRequest;

import java.util.LinkedList;
import java.util.Queue;

public class ReportRepository {

    private ReportConfig config;
    private boolean isInit = false;
    private final Queue<ReportRequest> initBeforeSdkReport = new LinkedList<>();

    private static ReportRepository sReportRepository;

    /**
     * Lazily creates the single instance on first call, taking the lock only while the field is
     * still null.
     */
    public static ReportRepository getInstance() {
        if (null == sReportRepository) {
            synchronized (ReportRepository.class) {
                if (null == sReportRepository) {
                    sReportRepository = new ReportRepository();
                }
            }
        }
        return sReportRepository;
    }


    public Queue<ReportRequest> getInitBeforeSdkReport() {
        return initBeforeSdkReport;
    }

    public void addInitBeforeSdkReport(ReportRequest request) {
        initBeforeSdkReport.add(request);
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean isInit) {
        this.isInit = isInit;
    }

    public void setConfig(ReportConfig config) {
        this.config = config;
    }

    /**
     * Never returns null. Until a non-null config is set, each call builds a fresh default, so
     * changes made to a returned default object are not kept.
     */
    public ReportConfig getConfig() {
        if (config == null) {
            return defaultConfig();
        }
        return config;
    }

    /**
     * Retry is on, black and white lists are on, with 3 retries and a 3000 ms interval.
     */
    private ReportConfig defaultConfig() {
        return new ReportConfig
                .ReportConfigBuilder()
                .isRetry(true)
                .isUsingBlack(true)
                .isUsingWhite(true)
                .retryCount(ReportConstants.DEFAULT_RETRY_COUNT)
                .retryIntervalMillis(ReportConstants.DEFAULT_RETRY_INTERVAL_MILLIS)
                .build();
    }
}

/*
 * Public entry point. init stores the config and marks the repository initialised, then starts the
 * periodic database retry and replays requests queued before init. action begins building a report
 * request.
 */
package com.q1.common.reporter;

import com.q1.common.reporter.entity.ReportConfig;
import com.q1.common.reporter.entity.ReportRequest;

@SuppressWarnings("unused")
public class ReportApi {

    /**
     * STEP1: 首次需要初始化调用
     */
    public static void init(ReportConfig config) {
        ReportRepository.getInstance().setInit(true);
        ReportRepository.getInstance().setConfig(config);
        ReportRetry.getInstance().enqueueDBEvents();
        ReportRetry.getInstance().retryInitBeforeRequests();
    }

    /**
     * STEP2: 游戏中进行上报调用
     */
    public static ReportRequest.Builder action(String action) {
        return new ReportRequest.Builder().action(action);
    }

}

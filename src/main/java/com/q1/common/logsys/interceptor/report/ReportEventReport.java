/*
 * Reports an explicit event built in the request's ReportBuilder, choosing the game black-list
 * path or the SDK white-list path by the request's source. Sending rebuilds a ReportApi request
 * from the builder's action, params, ext map and targets, and attaches the builder's callback when
 * one is set.
 */
package com.q1.common.logsys.interceptor.report;

import android.util.Log;

import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.callback.ReportCallback;
import com.q1.common.reporter.entity.ReportRequest;

import java.util.Arrays;
import java.util.HashSet;

public class ReportEventReport extends BaseLogReport {

    private final String reportAction;
    private final ReportTarget[] reportTargets;

    public ReportEventReport(LogInterceptor.Chain chain) {
        super(chain);
        LogRequest.ReportBuilder reportBuilder = logRequest.getReportBuilder();
        reportAction = reportBuilder.getAction();
        // Action and targets are taken from the builder once here and used for the list checks;
        // sending reads the builder again later.
        reportTargets = reportBuilder.getReportTargets().toArray(new ReportTarget[0]);
    }

    @Override
    public void log() {
        switch (reportFrom) {
            case FROM_SDK:
                reportSdkEvent(reportAction, logConfig, reportTargets, logRequest);
                return;
            case FROM_GAME:
                reportGameEvent(reportAction, logConfig, reportTargets);
                return;
            // Requests from any other source are only logged and never reported.
            default:
                Log.e(Q1Tag.Q1SDK_Android.name(), "上报事件：" + reportAction + " 未区分上报来源，请检查");
        }
    }

    @Override
    public void doReport() {
        reportEvent(logRequest.getReportBuilder());
    }

    @Override
    public void doReportFromBlackWhiteList(ReportTarget[] targets) {
        LogRequest.ReportBuilder reportBuilder = logRequest.getReportBuilder();
        // Overwrites the builder's own target set with the filtered one, so both the send below
        // and any later reader of this builder see only these targets.
        reportBuilder.targetReplace(new HashSet<>(Arrays.asList(targets)));
        reportEvent(reportBuilder);
    }

    private void reportEvent(LogRequest.ReportBuilder reportBuilder) {
        ReportRequest.Builder builder = ReportApi.action(reportBuilder.getAction())
                .params(reportBuilder.getParamsMaps())
                .ext(reportBuilder.getReportExtMaps())
                .target(
                        reportBuilder.getReportTargets()
                );
        ReportCallback reportCallback = reportBuilder.getReportCallback();
        if (reportCallback == null) {
            builder.track();
        } else {
            builder.track(reportCallback);
        }
    }
}

/*
 * Holds two optional callbacks that ReportApi runs around an event's report. Each run method does
 * nothing when its step is null, so callers can call both without checking.
 */
package com.q1.sdk.report.constants;

import com.q1.sdk.report.data.BaseReportData;

/**
 * The steps ReportApi runs around an event's log call: before may change the report data, after
 * sees the same data once the event is queued. Either step may be absent.
 */
public class EventProcessor {

    /**
     * Fits method references such as ReportBusiness::beforeLogin. Both steps get the event and the
     * same report data object.
     */
    public interface Step {
        void process(EventEnums eventEnums, BaseReportData reportData);
    }

    private final Step mBefore;
    private final Step mAfter;

    public EventProcessor(Step before, Step after) {
        mBefore = before;
        mAfter = after;
    }

    public void beforeReportProcess(EventEnums eventEnums, BaseReportData reportData) {
        if (mBefore != null) {
            mBefore.process(eventEnums, reportData);
        }
    }

    public void afterReportProcess(EventEnums eventEnums, BaseReportData reportData) {
        if (mAfter != null) {
            mAfter.process(eventEnums, reportData);
        }
    }
}

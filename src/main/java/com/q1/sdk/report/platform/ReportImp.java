/*
 * Contract for a reporting platform: init is given the context and report config, and track then
 * receives each event's parameters.
 */
package com.q1.sdk.report.platform;

import android.content.Context;

import com.q1.common.reporter.entity.ReportConfig;
import com.q1.sdk.report.data.EventParams;

/**
 * 接入能力接口
 */
public interface ReportImp {

    void init(Context context, ReportConfig config);

    void track(EventParams params);
}

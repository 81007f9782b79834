/*
 * Lets a caller send a report, with or without a ReportCallback.
 */
package com.q1.common.reporter.interf;

import com.q1.common.reporter.callback.ReportCallback;

/**
 * 上报接口协议
 */
public interface IReportCall {

    void track();

    void track(ReportCallback callback);

}

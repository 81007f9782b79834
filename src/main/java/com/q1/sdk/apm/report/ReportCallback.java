/*
 * Host-side hook that receives each APM event as a parameter map.
 */
package com.q1.sdk.apm.report;

import java.util.Map;

/**
 * 事件上报回调，由宿主方实现；params 中的 action 为事件名
 */
public interface ReportCallback {
    void apmReportEvent(Map<String, Object> params);
}

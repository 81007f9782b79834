/*
 * Host-side hook that receives each APM event as a ReportBean.
 */
package com.q1.sdk.apm.report;

import com.q1.sdk.apm.bean.ReportBean;

/**
 * 事件上报回调，由宿主方实现
 */
public interface ReportCallbackV2 {
    void apmReportEventV2(ReportBean reportBean);
}

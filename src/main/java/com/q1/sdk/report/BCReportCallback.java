package com.q1.sdk.report;

import com.q1.sdk.report.data.BaseReportData;

/**
 * 要上报到三方的，在这里回调
 */
public interface BCReportCallback {

    /**
     * 上报可统计的事件
     * @param event      事件名
     * @param reportData 事件参数
     */
    void trackThirdTrackEvent(String event, BaseReportData reportData);

    /**
     * 上报启动事件
     * @param event      事件名
     * @param reportData 事件参数
     */
    void trackThirdStartEvent(String event, BaseReportData reportData);

    /**
     * 上报用户属性
     * @param optionType 设置的操作类型
     * @param reportData 事件参数
     */
    void trackThirdUserEvent(String optionType, BaseReportData reportData);
}

/*
 * Supplies the BC interceptors, through ReportRepository, with shared BC parameters, a main-thread
 * BC subset, and the SDK configuration.
 */
package com.q1.common.biz.report.interf;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.entity.PropertiesBc;

/**
 * 配置公参的公共方法
 */
public interface IDynamicPropertiesListener {
    PropertiesBc getPropertiesBc();

    /**
     * 针对bc特殊处理，bc公参需要在主线程进行赋值
     */
    PropertiesBc.MainThreadProperties getMainPropertiesBc();

    InitConfig.SDKConfig getSDKConfig();
}

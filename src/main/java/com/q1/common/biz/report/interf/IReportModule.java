package com.q1.common.biz.report.interf;

import android.content.Context;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;

import java.util.List;

/**
 * 数据收集组件定义接口
 */
public interface IReportModule {
    /**
     * 初始化方法后置
     */
    void doInitAfter(Context application, InitConfig initConfig);

    /**
     * 初始化方法前置
     */
    void doInitBefore(Context application, InitConfig initConfig);

    /**
     * 设置上传url
     */
    String getStartReportUrl();

    /**
     * 设置行为上报 url
     */
    String getUserReportUrl();

    /**
     * 返回thinkingdata实例
     */
    IThinkingDelegate getThinkingDelegate(InitConfig initConfig);

    /**
     * 配置公参
     */
    IDynamicPropertiesListener getDynamicPropertiesListener();

    /**
     * 上报入库前置拦截器
     */
    List<ReportInterceptor> getFormatCheckBeforeInterceptors();

    /**
     * 上报入库后置拦截器
     */
    List<ReportInterceptor> getFormatCheckAfterInterceptors();

    /**
     * 自定义埋点处理
     */
    List<ReportStrategy> getCustomStrategies();
}

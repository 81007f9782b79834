/*
 * Adds to ThinkingFun the static and dynamic properties, config hooks, and init-success callbacks
 * used to set up ThinkingAnalyticsSDK. Initialization goes through a three-argument init that also
 * takes a ReportTarget. The inherited two-argument init is replaced by an empty default.
 */
package com.q1.common.biz.report.interf;

import android.content.Context;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.entity.PropertiesThinking;
import com.q1.common.biz.report.strategy.thinking.ThinkingFun;
import com.q1.common.reporter.ReportTarget;

/**
 * 配置 ThinkingData 事件
 */
public interface IThinkingDelegate extends ThinkingFun {

    PropertiesThinking.AppStaticProperties getAppStaticProperties();

    PropertiesThinking.DynamicProperties getDynamicProperties();

    void thinkingSDKCustomConfig();

    /**
     * SDK 自定义配置
     */
    void customTDConfig(TDConfig config);

    /**
     * 初始化完成事件
     */
    void onInitSuc(ThinkingAnalyticsSDK ta);

    /**
     * 初始化完成事件 事件名称
     */
    String getInitSucEvent();

    void init(Context application, InitConfig initConfig, ReportTarget platform);


    /**
     * Calling the two-argument form does nothing; callers must use the variant that takes a
     * ReportTarget.
     */
    @Override
    default void init(Context application, InitConfig initConfig) {

    }
}

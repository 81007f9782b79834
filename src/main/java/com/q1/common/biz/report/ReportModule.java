/*
 * Builds the reporting configuration and initializes ReportApi, in two phases. doInitBefore
 * registers the BC user and start strategies with a fixed interceptor chain. doInitAfter
 * additionally registers two thinking strategies and inserts extra interceptors before and after
 * format checking. Both phases validate input, store the dynamic-properties listener in the
 * ReportRepository singleton, then call ReportApi.init with the built config. URLs, custom
 * strategies, extra interceptors and the listener come from hook methods not defined in this
 * class.
 */
package com.q1.common.biz.report;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.interceptor.CoolingReportInterceptor;
import com.q1.common.biz.report.interceptor.FormatCheckInterceptor;
import com.q1.common.biz.report.interceptor.IndexReportInterceptor;
import com.q1.common.biz.report.interceptor.bc.BCActionParamInterceptor;
import com.q1.common.biz.report.interceptor.bc.BCPublicInterceptor;
import com.q1.common.biz.report.interceptor.bc.BCPublicMainThreadInterceptor;
import com.q1.common.biz.report.interf.IDynamicPropertiesListener;
import com.q1.common.biz.report.interf.IReportModule;
import com.q1.common.biz.report.interf.IThinkingDelegate;
import com.q1.common.biz.report.strategy.bc.BCStartReportStrategy;
import com.q1.common.biz.report.strategy.bc.BCUserReportStrategy;
import com.q1.common.biz.report.strategy.thinking.ThinkingGameStrategy;
import com.q1.common.biz.report.strategy.thinking.ThinkingSDKStrategy;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportConstants;
import com.q1.common.reporter.entity.ReportConfig;

/**
 * @Description: 上报模块的初始化
 * @Function: 由于存在两次初始化，这里抽出ReportModule作为抽象类，由子类决定各自的初始化逻辑
 */
public abstract class ReportModule implements IReportModule {

    /**
     * 第一次初始化，只注册BC上报策略
     *
     * @param context 应用上下文
     * @param config 初始化配置
     */
    @Override
    public void doInitBefore(Context context, InitConfig config) {
        // Both phases reject a null context with IllegalStateException before reading the config.
        if (context == null) {
            throw new IllegalStateException("ReportModule context can not be null");
        }

        // A null config, or an empty BC app id or thinking SDK app id, throws here. Both ids are
        // required even in this phase, which registers only BC strategies.
        if (config == null || TextUtils.isEmpty(config.bcAppId) || TextUtils.isEmpty(config.thinkingSDKAppId)) {
            throw new IllegalStateException("ReportModule config is valid");
        }

        ReportConfig.ReportConfigBuilder builder = getBcReportConfig(config);
        // Interceptors are appended in this sequence, so FormatCheckInterceptor comes after every
        // interceptor that adds parameters. Retry and black/white list use are switched on, with
        // the library's default retry count and interval.
        builder.isRetry(true)
                .isUsingBlack(true)
                .isUsingWhite(true)
                .addInterceptor(new CoolingReportInterceptor())//埋点冷却时间判断
                .addInterceptor(new BCPublicInterceptor())//BC公共参数
                .addInterceptor(new IndexReportInterceptor())//index
                .addInterceptor(new BCActionParamInterceptor())//Action上传参数
                .addInterceptor(new BCPublicMainThreadInterceptor())//主线程公共参数
                .addInterceptor(new FormatCheckInterceptor())//字段格式校验
                .addStrategies(getCustomStrategies())
                .retryCount(ReportConstants.DEFAULT_RETRY_COUNT)
                .retryIntervalMillis(ReportConstants.DEFAULT_RETRY_INTERVAL_MILLIS)
        ;

        // 储存动态参数监听器
        IDynamicPropertiesListener listener = getDynamicPropertiesListener();
        // Replaces the repository's default listener, which returns new empty property objects.
        // Whatever the hook returns, even null, is stored as is.
        ReportRepository.getInstance().setDynamicProperties(listener);
        // init api
        ReportApi.init(builder.build());
    }

    /**
     * 第二次初始化，额外注册 thinking 上报策略和自定义拦截器
     *
     * @param context 应用上下文
     * @param config 初始化配置
     */
    @Override
    public void doInitAfter(Context context, InitConfig config) {
        if (context == null) {
            throw new IllegalStateException("ReportModule context can not be null");
        }

        if (config == null || TextUtils.isEmpty(config.bcAppId) || TextUtils.isEmpty(config.thinkingSDKAppId)) {
            throw new IllegalStateException("ReportModule config is valid");
        }

        // One delegate instance is created here and shared by both thinking strategies.
        IThinkingDelegate thinkingDelegate = getThinkingDelegate(config);

        // The base builder again carries API version 2 and the BC user and start strategies; the
        // two thinking strategies are added on top of them.
        ReportConfig.ReportConfigBuilder builder = getBcReportConfig(config);
        // 添加补充策略
        builder.addStrategies(new ThinkingSDKStrategy(context, config, thinkingDelegate));
        // Interceptors from getFormatCheckBeforeInterceptors go after the action-parameter
        // interceptor and ahead of the main-thread and format-check interceptors. Those from
        // getFormatCheckAfterInterceptors go after format checking.
        builder.addStrategies(new ThinkingGameStrategy(context, config, thinkingDelegate))
                .isRetry(true)
                .isUsingBlack(true)
                .isUsingWhite(true)
                .addInterceptor(new CoolingReportInterceptor())//埋点冷却时间判断
                .addInterceptor(new BCPublicInterceptor())//BC公共参数
                .addInterceptor(new IndexReportInterceptor())//index
                .addInterceptor(new BCActionParamInterceptor())//Action上传参数
                .addInterceptors(getFormatCheckBeforeInterceptors())//FormatCheck 之前执行的
                .addInterceptor(new BCPublicMainThreadInterceptor())//主线程公共参数
                .addInterceptor(new FormatCheckInterceptor())//字段格式校验
                .addInterceptors(getFormatCheckAfterInterceptors())//FormatCheck 之后执行的
                .addStrategies(getCustomStrategies())
                .retryCount(ReportConstants.DEFAULT_RETRY_COUNT)
                .retryIntervalMillis(ReportConstants.DEFAULT_RETRY_INTERVAL_MILLIS)
        ;

        // 储存动态参数监听器
        IDynamicPropertiesListener listener = getDynamicPropertiesListener();
        // As in the first phase, the listener is stored in the singleton before ReportApi.init is
        // called, replacing whatever listener the first phase stored.
        ReportRepository.getInstance().setDynamicProperties(listener);
        // init api
        ReportApi.init(builder.build());
    }

    /**
     * Returns a new builder on every call, so the two phases never share strategy or interceptor
     * lists. It sets debug mode, key and pid from the config, and the BC strategies with URLs from
     * the subclass hooks.
     */
    private ReportConfig.ReportConfigBuilder getBcReportConfig(InitConfig config) {
        ReportConfig.ReportConfigBuilder builder = new ReportConfig.ReportConfigBuilder();
        builder.isDebug(config.bcDebugEnv)//是否debug
                .apiVersion(2)
                .appKey(config.bcAppKey)
                .pid(config.bcPid)
                .addStrategies(new BCUserReportStrategy(getUserReportUrl()))
                .addStrategies(new BCStartReportStrategy(getStartReportUrl()))
        ;

        return builder;
    }

}

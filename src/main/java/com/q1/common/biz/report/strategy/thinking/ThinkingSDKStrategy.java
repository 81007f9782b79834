/*
 * Binds ThinkingStrategy to the THINKING_SDK target. It passes InitConfig's SDK app ID and SDK
 * server URL, together with the context, config and delegate, to the parent constructor, and keeps
 * the config in mInitConfig.
 */
package com.q1.common.biz.report.strategy.thinking;

import android.content.Context;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.interf.IThinkingDelegate;
import com.q1.common.reporter.ReportTarget;

/**
 * thinking的SDK渠道路径
 */
public class ThinkingSDKStrategy extends ThinkingStrategy {

    private InitConfig mInitConfig;

    public ThinkingSDKStrategy(Context context, InitConfig config, IThinkingDelegate delegate) {
        super(context, config, config.thinkingSDKAppId, config.thinkingSDKServerUrl, delegate);
        mInitConfig = config;
    }

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.THINKING_SDK;
    }

}

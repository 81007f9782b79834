/*
 * Binds ThinkingStrategy to the THINKING_GAME target. It passes InitConfig's game app ID and game
 * server URL, together with the context, config and delegate, to the parent constructor, and keeps
 * the config in mInitConfig.
 */
package com.q1.common.biz.report.strategy.thinking;

import android.content.Context;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.interf.IThinkingDelegate;
import com.q1.common.reporter.ReportTarget;

/**
 * ThinkingData的游戏埋点路径
 */
public class ThinkingGameStrategy extends ThinkingStrategy {

    private final InitConfig mInitConfig;

    public ThinkingGameStrategy(Context context, InitConfig config, IThinkingDelegate delegate) {
        super(context, config, config.thinkingGameAppId, config.thinkingGameServerUrl, delegate);
        mInitConfig = config;
    }

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.THINKING_GAME;
    }
}

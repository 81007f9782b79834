/*
 * Receives crash and block details forwarded by Q1ApmSDK.registerExceptionListener's message
 * observer.
 */
package com.q1.sdk.apm.core;

import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.CrashInfo;

/**
 * Crash上报接口，捕获到崩溃、卡顿之后，调用此接口向外提供具体的异常详情
 */
public interface ExceptionListener {
    void onCrash(CrashInfo ci);

    void onBlock(BlockInfo blockInfo);
}

package com.q1.sdk.crash.server;

import com.q1.sdk.common.sdk.PlatformSDK;

/**
 * Title: CrashPlatformFunIpm
 * <p>
 * Description: 用于约束接入的闪退助手平台SDK
 */
public interface CrashPlatformFunIpm extends PlatformSDK {

    /**
     * 添加未捕获的异常处理类
     *
     * @param listener {@link OnCrashListener}
     */
    void addCrashCallback(OnCrashListener listener);

}

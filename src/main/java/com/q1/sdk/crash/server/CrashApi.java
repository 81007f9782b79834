package com.q1.sdk.crash.server;

/**
 * Title: CrashApi
 * <p>
 * Description: Crash API
 */
public interface CrashApi {


    /**
     * 添加未捕获的异常处理类
     *
     * @param listener {@link OnCrashListener}
     */
    void addCrashCallback(OnCrashListener listener);
}

/*
 * Receives crash report text; implementations are handed to addCrashCallback.
 */
package com.q1.sdk.crash.server;

public interface OnCrashListener {

    /**
     * 发生未捕获异常时回调
     *
     * @param crashReport 崩溃数据
     */
    void onCrash(String crashReport);

}

package com.q1.sdk.callback;

/**
 * 标准的登录与账号切换回调
 */
public interface IQ1SdkLoginCallback {
    /**
     * 登录回调
     *
     * @param info 用户相关信息
     */
    void onLogin(Q1UserInfo info);

    /**
     * 错误回调，主要是登录错误
     *
     * @param code    错误码，表示错误类型
     * @param message 错误信息，表示错误详情
     */
    void onError(int code, String message);

    /**
     * 账号切换回调
     *
     * @param var 切换信息
     */
    void onSwitch(String var);
}

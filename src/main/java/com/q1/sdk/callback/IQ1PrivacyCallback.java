package com.q1.sdk.callback;

/**
 * 隐私协议回调
 */
public interface IQ1PrivacyCallback {

    /**
     * 成功回调
     *
     * @param msg 信息
     */
    void onSuccess(String msg);

    /**
     * 失败回调
     *
     * @param msg 错误
     */
    void onError(String msg);
}

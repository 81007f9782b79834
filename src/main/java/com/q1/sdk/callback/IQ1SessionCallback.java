package com.q1.sdk.callback;

/**
 * Callback for session validation.
 */
public interface IQ1SessionCallback {

    /**
     * session 校验失败
     *
     * @param code 错误码
     * @param msg  提示信息
     */
    void failure(int code, String msg);

    /**
     * session 合法
     *
     * @param session session
     */
    void success(String session);
}

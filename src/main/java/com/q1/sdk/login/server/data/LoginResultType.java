package com.q1.sdk.login.server.data;

/**
 * 登陆结果类型
 */

public enum LoginResultType {
    /**
     * 登陆
     */
    LOGIN,
    /**
     * 登出
     */
    LOGOUT
}

/*
 * Declares integer server error codes as interface constants, which Java makes implicitly public,
 * static and final.
 */
package com.q1.sdk.login.http;

/**
 * Description: 服务器错误码
 */
public interface ServerErrorCode {

    int CODE_THIRD_GET_USERINFO_FAIL = 1001;
    int CODE_THIRD_CHECK_USERINFO_FAIL = 1002;
    int CODE_TIME_INCORRECT = 1502;

    int CODE_BIND_ACCOUNT_BOUND = 1007;
    int CODE_BIND_ACCOUNT_UNSUPPORTED = 1008;
    int CODE_GUEST_PARAMETER_INCORRECT = 1009;
}

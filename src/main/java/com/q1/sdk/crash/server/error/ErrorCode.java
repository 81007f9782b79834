package com.q1.sdk.crash.server.error;

/**
 * Title: ErrorCode
 */
public class ErrorCode {

    /**
     * 初始化错误
     */
    public static final int INIT_ERROR = 1300;

}

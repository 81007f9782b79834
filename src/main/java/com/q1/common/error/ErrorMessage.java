/*
 * Fixed list of library error kinds, each pairing a string code with a readable message;
 * Q1BaseError carries one so both can be reported.
 */
package com.q1.common.error;

/**
 * Error kinds of the library layer, each with its code and message.
 */
public enum ErrorMessage {
    INIT_ERROR("1000", "初始化错误"),
    NET_ERROR("1001", "网络请求错误"),
    ;

    private final String code;
    private final String message;

    ErrorMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Holds a reply's code and message as plain strings with simple accessors. The config-version,
 * token, login, binding and email-query replies extend it, and each adds its own result field.
 */
package com.q1.sdk.common.data;

/**
 * Base of the v2 SDK server replies: code "0" means success (CommonResCallbackV2), message
 * carries the server's text, and each subclass holds its payload in result.
 */
public class BaseRespEntityV2 {

    protected String code;
    protected String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Holds a server reply's code and message as plain strings, with no checks of their own.
 * OrderEntity and PayUrlEntity extend it and read these two fields through its accessors.
 */
package com.q1.sdk.common.data;

/**
 * Base of the first-generation SDK server replies: code "1" means success (CommonResCallbackV1),
 * message carries the server's text.
 */
public class BaseRespEntity {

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

/*
 * Abstract unchecked base for SDK errors: each subclass supplies its own error code and message,
 * and appendMessage joins a caller's text to the exception message.
 */
package com.q1.sdk.common.error;

import android.text.TextUtils;

public abstract class Q1Error extends RuntimeException {

    public Q1Error() {
    }

    public Q1Error(String message) {
        super(message);
    }

    public Q1Error(String message, Throwable cause) {
        super(message, cause);
    }

    public Q1Error(Throwable cause) {
        super(cause);
    }


    public abstract String getErrorCode();

    public abstract String getErrorMessage();

    //prefix the exception message with the given text
    protected String appendMessage(String message) {
        // Empty text returns only getMessage(); otherwise "timeout" with message "x" gives
        // "timeout info:x".
        if (!TextUtils.isEmpty(message)) {
            return message + " " + "info:" + getMessage();
        }
        return getMessage();
    }


}

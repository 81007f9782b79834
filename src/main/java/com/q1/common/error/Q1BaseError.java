/*
 * Runtime exception that keeps its detail text apart from its error kind, and getErrorMessage
 * joins the two. For example, NET_ERROR with the detail "timeout" gives that kind's message
 * followed by " info:timeout".
 */
package com.q1.common.error;

/**
 * Unchecked error of the library layer, carrying its {@link ErrorMessage}.
 */
public class Q1BaseError extends RuntimeException {

    private final ErrorMessage errorMessage;

    public Q1BaseError(String message, ErrorMessage errorMessage) {
        super(message);
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorMessage.getCode();
    }

    public String getErrorMessage() {
        return errorMessage.getMessage() + " info:" + getMessage();
    }
}

/*
 * Builds a text for a failed service call: a Q1Error gives its own error message, any other error
 * its getMessage plus the fun tag.
 */
package com.q1.sdk.common.error;

public class ErrorMessageUtils {

    public static String buildServiceErrorMessage(final String fun, Throwable error) {
        final String msg = error.getMessage();
        if (error instanceof Q1Error) {
            final Q1Error q1Error = (Q1Error) error;
            return q1Error.getErrorMessage();
        }
        // A plain exception with message "timeout" and fun "pay" gives "timeout code:pay".
        return msg + " code:" + fun;
    }
}

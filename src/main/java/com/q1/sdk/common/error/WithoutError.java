/*
 * Init error whose error message is always CommonErrorMessage.INIT_WITHOUT_ERROR; each constructor
 * passes the platform and function constants, plus any message or cause, to InitError, then
 * overwrites errorMessage.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Init error carrying the INIT_WITHOUT_ERROR message
 */
public class WithoutError extends InitError {

    public WithoutError(PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(platformConstants, functionConstants);
        // This runs after super() returns, so it replaces whatever InitError's constructor set.
        errorMessage = CommonErrorMessage.INIT_WITHOUT_ERROR;
    }

    public WithoutError(String message, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        // The given message becomes only the exception message; errorMessage still gets the fixed
        // constant.
        super(message, platformConstants, functionConstants);
        errorMessage = CommonErrorMessage.INIT_WITHOUT_ERROR;

    }


    public WithoutError(String message, Throwable cause, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(message, cause, platformConstants, functionConstants);
        errorMessage = CommonErrorMessage.INIT_WITHOUT_ERROR;
    }

    public WithoutError(Throwable cause, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(cause, platformConstants, functionConstants);
        errorMessage = CommonErrorMessage.INIT_WITHOUT_ERROR;
    }

}

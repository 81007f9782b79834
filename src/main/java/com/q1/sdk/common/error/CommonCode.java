/*
 * Holds the string codes shared by the common error types; CommonErrorMessage pairs each with a
 * text, and "0" marks success.
 */
package com.q1.sdk.common.error;

import com.q1.common.error.ErrorCode;

public interface CommonCode extends ErrorCode {
    String INIT_ERROR = "1000";
    String COMMON_RES_ERROR = "1001";
    String INTERNAL_ERROR = "1002";
    String INIT_WITHOUT_ERROR = "1003";
    String INIT_WITHOUT_MODULE_ERROR = "1004";
    String COMMON_PARAM_ERROR = "1005";
    String METHOD_DOES_NOT_EXIST_ERROR = "1006";
    String CODE_SUCCESS = "0";
}

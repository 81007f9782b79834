/*
 * Pairs each common error with its code from CommonCode and a Chinese text for callers.
 */
package com.q1.sdk.common.error;

public enum CommonErrorMessage {
    INIT_ERROR(CommonCode.INIT_ERROR, "初始化错误"),
    INIT_WITHOUT_ERROR(CommonCode.INIT_WITHOUT_ERROR, "平台未集成"),
    INIT_WITHOUT_MODULE_ERROR(CommonCode.INIT_WITHOUT_MODULE_ERROR, "模块未集成"),
    INTERNAL_ERROR(CommonCode.INTERNAL_ERROR, "内部错误"),
    COMMON_RES_ERROR(CommonCode.COMMON_RES_ERROR, "通用网络请求错误"),
    COMMON_PARAM_ERROR(CommonCode.COMMON_PARAM_ERROR, "参数错误"),
    /**
     * Shares code 1001 with COMMON_RES_ERROR but has an empty text; CommonError's message-only
     * constructor uses it as the default.
     */
    DEF_COMMON_RES_ERROR(CommonCode.COMMON_RES_ERROR, ""),
    METHOD_DOES_NOT_EXIST_ERROR(CommonCode.METHOD_DOES_NOT_EXIST_ERROR, "方法不存在，请检查版本"),
    ;

    private final String message;
    private final String code;

    CommonErrorMessage(String code, String message) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}

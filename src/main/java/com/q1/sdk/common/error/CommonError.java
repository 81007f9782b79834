/*
 * Wraps a CommonErrorMessage inside a Q1Error so callers get a fixed code and text. The code comes
 * straight from the enum, while the text passes through appendMessage from Q1Error. A static
 * helper warns, only in debug mode, when a function module has no platform integrated.
 */
package com.q1.sdk.common.error;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;

/**
 * 公共错误
 */
public class CommonError extends Q1Error {


    private final CommonErrorMessage errorMessage;

    public CommonError(final String s) {
        super(s);
        // A message-only error falls back to DEF_COMMON_RES_ERROR, which has code 1001 and an
        // empty text.
        errorMessage = CommonErrorMessage.DEF_COMMON_RES_ERROR;
    }

    public CommonError(final CommonErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public CommonError(final String s, final CommonErrorMessage errorMessage) {
        super(s);
        this.errorMessage = errorMessage;
    }

    public CommonError(final String s, final Throwable throwable, final CommonErrorMessage errorMessage) {
        super(s, throwable);
        this.errorMessage = errorMessage;
    }

    public CommonError(final Throwable throwable, final CommonErrorMessage errorMessage) {
        super(throwable);
        this.errorMessage = errorMessage;
    }

    @Override
    public String getErrorCode() {
        return errorMessage.getCode();
    }

    @Override
    public String getErrorMessage() {
        return appendMessage(errorMessage.getMessage());
    }

    /**
     * 模块未集成任何平台时，仅在测试环境输出提示
     */
    public static void initError(final FunctionConstants constants) {
        // Outside debug mode nothing is logged and nothing is thrown, so the call is a no-op.
        if (CommonConfig.isDebug()) {
            Q1Logger.w(constants.getFunctionTag() + "模块未集成任何平台，如果不需要该模块可以忽略，该日志仅在测试环境显示");
        }
    }
}

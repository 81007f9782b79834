/*
 * Reports a failed setup of one function on one platform. The code comes from errorMessage, which
 * starts as INIT_ERROR (1000) and, being protected and non-final, can be reassigned by subclasses.
 * The text joins the function tag, the platform tag and that message's text, and appendMessage
 * from Q1Error then adds to it. Both constants are kept for callers through their getters.
 */
package com.q1.sdk.common.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 初始化错误
 */
public class InitError extends Q1Error {

    /**
     * getErrorCode and buildErrorMessage both read this field, so changing it changes the code and
     * the text together.
     */
    protected CommonErrorMessage errorMessage = CommonErrorMessage.INIT_ERROR;
    private final PlatformConstants platformConstants;
    private final FunctionConstants functionConstants;

    public InitError(PlatformConstants platformConstants, FunctionConstants functionConstants) {
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }

    public InitError(String s, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(s);
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }

    public InitError(String s, Throwable throwable, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(s, throwable);
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }

    public InitError(Throwable throwable, PlatformConstants platformConstants, FunctionConstants functionConstants) {
        super(throwable);
        this.platformConstants = platformConstants;
        this.functionConstants = functionConstants;
    }

    @Override
    public String getErrorCode() {
        return errorMessage.getCode();
    }

    public PlatformConstants getPlatformConstants() {
        return platformConstants;
    }

    public FunctionConstants getFunctionConstants() {
        return functionConstants;
    }


    @Override
    public String getErrorMessage() {
        return appendMessage(buildErrorMessage());
    }

    /**
     * 格式：
     * "Fun:" + functionConstants.getFunctionTag() +
     * "\nPlatform:" + platformConstants.getPlatformTag() +
     * "\nmsg:" + errorMessage + "\n";
     */
    private String buildErrorMessage() {
        // Both constants are dereferenced here, so building the message with either one null
        // throws NullPointerException.
        String functionTag = functionConstants.getFunctionTag();
        String platformTag = platformConstants.getPlatformTag();
        // For function tag "Pay" and platform tag "Google" this gives
        // "Fun:Pay\nPlatform:Google\nmsg:初始化错误\n".
        return "Fun:" + functionTag +
                "\nPlatform:" + platformTag +
                "\nmsg:" + errorMessage.getMessage() + "\n";
    }
}

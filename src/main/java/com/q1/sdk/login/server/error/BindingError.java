/*
 * Login error variant for account-binding failures: it reuses LoginError's constructors but
 * reports bind codes, and it can wrap an existing LoginError so that error's message is kept. Each
 * code comes from the LoginErrorType, except for BIND_ERROR, which exposes the raw developer code.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.utils.ParseUtils;

/**
 * @ClassName BindingError
 * @Description 账号bind异常类
 */
public class BindingError extends LoginError {

    /**
     * Set only by the copy constructor; when the other constructors leave it null, getErrorMessage
     * falls back to the superclass message.
     */
    private LoginError error;

    public BindingError(PlatformConstants constants, String devCode, String errorMessage , LoginErrorType loginErrorType) {
        super(constants, devCode, errorMessage, loginErrorType);
    }

    public BindingError(PlatformConstants constants, int errorMessageCode, String errorMessage, LoginErrorType loginErrorType) {
        super(constants, errorMessageCode, errorMessage, loginErrorType);
    }

    public BindingError(PlatformConstants constants, String devCode, String errorMessage, Throwable cause, LoginErrorType loginErrorType) {
        super(constants, devCode, errorMessage, cause, loginErrorType);
    }

    /**
     * Copies constants, developer code, message and type from the given error and keeps a
     * reference to it. The argument must not be null, since its getters run before the field is
     * set.
     */
    public BindingError(LoginError error) {
        super(error.getConstants(), error.getDevCode(), error.getErrorMessage(), error.getLoginErrorType());
        this.error = error;
    }

    @Override
    public String getErrorCode() {
        // BIND_ERROR is the generic type, so the developer code is the only specific code and is
        // returned; every other type maps to its own bind code.
        if (this.getLoginErrorType() == LoginErrorType.BIND_ERROR) {
            return this.getDevCode();
        }

        return this.getLoginErrorType().getBindCode();
    }

    @Deprecated
    @Override
    public int getErrorCodeInt() {
        // Always parses the type's bind code, even for BIND_ERROR, so it can differ from
        // getErrorCode; -1 is passed as the fallback.
        return ParseUtils.stringToInt(this.getLoginErrorType().getBindCode(), -1);
    }

    @Override
    public String getErrorMessage() {
        if (error != null) return error.getErrorMessage();

        return super.getErrorMessage();
    }

    @Override
    public String getTipMessage() {
        return this.getLoginErrorType().getMultiLanguage().getLanguage();
    }

    @Override
    public FunctionConstants getFun() {
        return super.getFun();
    }

}

/*
 * Login error variant for account-unbinding failures. It is built like LoginError, or by wrapping
 * an existing LoginError whose message it then keeps. UNBIND_ERROR exposes the raw developer code,
 * other types report the type's regular code, and the tip text comes from the type's
 * multi-language entry.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.utils.ParseUtils;

/**
 * @ClassName UnBindingError
 * @Description 账号UNBind异常类
 */
public class UnBindingError extends LoginError {

    /**
     * Set only by the copy constructor; when it is null, getErrorMessage uses the superclass
     * message.
     */
    private LoginError error;

    public UnBindingError(PlatformConstants constants, String devCode, String errorMessage , LoginErrorType loginErrorType) {
        super(constants, devCode, errorMessage, loginErrorType);
    }

    public UnBindingError(PlatformConstants constants, int errorMessageCode, String errorMessage, LoginErrorType loginErrorType) {
        super(constants, errorMessageCode, errorMessage, loginErrorType);
    }

    public UnBindingError(PlatformConstants constants, String devCode, String errorMessage, Throwable cause, LoginErrorType loginErrorType) {
        super(constants, devCode, errorMessage, cause, loginErrorType);
    }

    /**
     * Copies the wrapped error's constants, developer code, message and type; a null argument
     * throws before the field is assigned.
     */
    public UnBindingError(LoginError error) {
        super(error.getConstants(), error.getDevCode(), error.getErrorMessage(), error.getLoginErrorType());
        this.error = error;
    }

    @Override
    public String getErrorCode() {
        // UNBIND_ERROR surfaces the caller's developer code; any other type returns its regular
        // code rather than its bind code.
        if (this.getLoginErrorType() == LoginErrorType.UNBIND_ERROR) {
            return this.getDevCode();
        }

        return this.getLoginErrorType().getCode();
    }

    @Deprecated
    @Override
    public int getErrorCodeInt() {
        // Parses the type's bind code with -1 as the fallback, independent of the branch in
        // getErrorCode.
        return ParseUtils.stringToInt(this.getLoginErrorType().getBindCode(), -1);
    }

    @Override
    public String getErrorMessage() {
        // The wrapped error's own message takes priority over the copy passed to the superclass.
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

/*
 * Base error for login failures: it extends FunError with a LoginErrorType that picks the public
 * error code and the localized tip text, and it tags every instance with the LOGIN function. The
 * constructors only forward constants, developer code, message and optional cause to FunError and
 * store the type. Binding subclasses override how the code is chosen.
 */
package com.q1.sdk.login.server.error;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.FunError;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.utils.ParseUtils;

/**
 * @ClassName LoginError
 * @Description 登录异常类
 */
public class LoginError extends FunError {

    /**
     * Must be non-null before any type-based getter runs, because each of them dereferences it;
     * the setter can replace it after construction.
     */
    private LoginErrorType loginErrorType;

    public LoginError(PlatformConstants constants, String devCode, String errorMessage,LoginErrorType loginErrorType) {
        super(constants, devCode, errorMessage);
        this.loginErrorType = loginErrorType;
    }

    public LoginError(PlatformConstants constants, String devCode, String errorMessage, Throwable cause ,LoginErrorType loginErrorType) {
        super(constants, devCode, errorMessage, cause);
        this.loginErrorType = loginErrorType;
    }


    public LoginError(PlatformConstants constants, int errorMessageCode, String errorMessage ,LoginErrorType loginErrorType) {
        // A numeric code is stored as its decimal string, so 1002 becomes developer code "1002".
        super(constants, String.valueOf(errorMessageCode), errorMessage);
        this.loginErrorType = loginErrorType;
    }

    public LoginErrorType getLoginErrorType() {
        return loginErrorType;
    }

    public void setLoginErrorType(LoginErrorType loginErrorType) {
        this.loginErrorType = loginErrorType;
    }

    @Override
    public String getErrorCode() {
        // LOGIN_ERROR is the catch-all type, so the caller-supplied developer code is surfaced;
        // specific types report their own fixed code.
        if (loginErrorType == LoginErrorType.LOGIN_ERROR) {

            return this.getDevCode();
        }

        return loginErrorType.getCode();
    }

    @Deprecated
    public int getErrorCodeInt() {
        // Parses only the type's code, with -1 passed as the fallback, and ignores the developer
        // code even for LOGIN_ERROR.
        return ParseUtils.stringToInt(loginErrorType.getCode(), -1);
    }

    @Override
    public String getErrorMessage() {
        return this.getMessage();
    }

    public String getTipMessage() {
        return loginErrorType.getMultiLanguage().getLanguage();
    }

    /**
     * Reads the same multi-language entry as getTipMessage, but through getLanguageToZN.
     */
    public String getZhTipMessage() {
        return loginErrorType.getMultiLanguage().getLanguageToZN();
    }

    @Override
    public FunctionConstants getFun() {
        return FunctionConstants.LOGIN;
    }

}

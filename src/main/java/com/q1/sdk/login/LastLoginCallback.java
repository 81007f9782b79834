/*
 * Handles the result of the session refresh started by automatic login. Successes and failures are
 * reported to the SDK reporter and then passed on. Any failure falls back to an interactive login
 * on the last used platform, or to a guest login when none is known, and the LoginFun given at
 * construction performs that login.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.SDKReporterUtils;

public class LastLoginCallback extends LoginReportCallback {

    private final LoginFun loginFun;

    public LastLoginCallback(LoginFunSDK.LoginCallback loginCallback, LoginFun loginFun) {
        super(loginCallback);
        this.loginFun = loginFun;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        SDKReporterUtils.loginRefreshSuc(loginResult.getConstants().getPlatformTag());
        super.onSuccess(loginResult);
    }

    @Override
    public void onError(LoginError e) {
        // Binding errors are reported as bind failures and all other errors as login failures.
        // Either way, a refresh failure is reported next.
        if(e instanceof BindingError){
            SDKReporterUtils.bindFail(e.getConstants().getPlatformTag(), e.getErrorCode(), e.getZhTipMessage(), e.getDevCode(), e.getErrorMessage());
        } else {
            SDKReporterUtils.loginFail(e.getConstants().getPlatformTag(), e.getErrorCode(), e.getZhTipMessage(), e.getDevCode(), e.getErrorMessage());
        }
        SDKReporterUtils.loginRefreshFail(e.getConstants().getPlatformTag(), e.getErrorCode(), e.getZhTipMessage(), e.getDevCode(), e.getErrorMessage());
        PlatformConstants platformConstants = PlatformConstants.oldPlatform2Platform(UserSpUtils.lastLoginPlatform());
        // Default means the stored last platform maps to no known platform, so a guest login is
        // used instead.
        if (platformConstants != PlatformConstants.Default) {
            loginFun.login(platformConstants);
        } else {
            loginFun.login(PlatformConstants.Guest);
        }
    }

    @Override
    public void onLogout() {
        loginCallback.onLogout();
    }
}

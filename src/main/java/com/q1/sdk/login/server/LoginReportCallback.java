/*
 * Wraps a caller's LoginCallback with statistics reporting. Each success, error, cancel or logout
 * is reported through SDKReporterUtils or ReportApi and also handed to the wrapped callback.
 * Binding and unbinding outcomes get their own events, chosen by LoginResult flags for successes
 * and by the error subtype for failures. onSuccess also fills in a missing user info from stored
 * preferences before reporting.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.UnBindingError;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 登陆成功登陆失败以及退出登陆等接口需要做一些特殊处理时用
 * 如：登陆相关数据统计上报等
 */
public class LoginReportCallback implements LoginFunSDK.LoginCallback {

    /**
     * Never reassigned; if it is null, the first forwarded event throws a NullPointerException.
     */
    protected final LoginFunSDK.LoginCallback loginCallback;

    public LoginReportCallback(LoginFunSDK.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Only reports the start of a login; the wrapped callback is not notified.
     */
    public void onStart(PlatformConstants constants) {
        SDKReporterUtils.loginBegin(constants.getPlatformTag());
    }

    public void onLoginCancel(LoginError loginError) {
        // Only BindingError is treated separately here, so an UnBindingError cancel is reported as
        // a login cancel.
        if (loginError instanceof BindingError) {
            SDKReporterUtils.bindCancel(loginError.getConstants().getPlatformTag(), loginError.getErrorCode(), loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        } else {
            SDKReporterUtils.loginCancel(loginError.getConstants().getPlatformTag(), loginError.getErrorCode(), loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        }
        // The caller receives a cancel as an ordinary onError, after the cancel report.
        this.loginCallback.onError(loginError);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        UserInfo userInfo = loginResult.getUserInfo();
        // The fallback user info is stored back into the result, so the caller sees it as well.
        if (userInfo == null) {
            userInfo = UserSpUtils.getUserInfo();
            loginResult.setUserInfo(userInfo);
        }

        // isBinding is checked first, so a result flagged as both binding and unbinding is
        // reported as a bind.
        if (loginResult.isBinding()) {
            SDKReporterUtils.bindSuc(loginResult.getConstants().getPlatformTag());
        } else if (loginResult.isUnBinding()) {
            SDKReporterUtils.unBindSuc(loginResult.getConstants().getPlatformTag());
        } else {
            SDKReporterUtils.login(userInfo.getUserId());
            SDKReporterUtils.loginSuc(loginResult.getConstants().getPlatformTag());
            // A registration is reported only for a plain login, and only when getIsNewUser
            // returns 1.
            if (loginResult.getUserInfo().getIsNewUser() == 1) {
                SDKReporterUtils.registerSuc(loginResult.getConstants().getPlatformTag());
            }
        }

        this.loginCallback.onSuccess(loginResult);
    }

    public void logout(PlatformConstants constants) {
        // Logout is reported through ReportApi rather than SDKReporterUtils, and is then forwarded
        // through onLogout.
        ReportApi.trackLogout(constants.getPlatformTag());
        onLogout();
    }

    @Override
    public void onError(LoginError loginError) {
        // The caller is notified before the failure is reported, the reverse of the order in
        // onSuccess.
        this.loginCallback.onError(loginError);

        if (loginError instanceof BindingError) {
            SDKReporterUtils.bindFail(loginError.getConstants().getPlatformTag(), loginError.getErrorCode(), loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        } else if (loginError instanceof UnBindingError) {
            SDKReporterUtils.unBindFail(loginError.getConstants().getPlatformTag(), loginError.getErrorCode(), loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        } else {
            SDKReporterUtils.loginFail(loginError.getConstants().getPlatformTag(), loginError.getErrorCode(), loginError.getZhTipMessage(), loginError.getDevCode(), loginError.getErrorMessage());
        }
    }

    @Override
    public void onLogout() {
        this.loginCallback.onLogout();
    }

    public LoginFunSDK.LoginCallback getLoginCallback() {
        return this.loginCallback;
    }
}

/*
 * Base login module that turns SDK-level requests into calls on platform modules, which it finds
 * through the manager, or into server requests made by RequestHelper. Login, bind and logout
 * requests look up the module for a PlatformConstants value, and a missing module becomes an error
 * sent to the outer callback. The inherited loginCallback is the reporting wrapper shared with the
 * server requests. isBinding marks that the next platform result belongs to a bind rather than a
 * login; bindingThird sets it, and the platform result handler reads and clears it.
 */
package com.q1.sdk.login;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * sdk功能接口实现类
 */
public abstract class LoginFun<S extends LoginPlatformIpm, M extends CommPlatformManager<S>>
        extends LoginFunSDKModule<S, M> {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Starts false, so platform results are handled as logins until a bind is begun.
     */
    protected boolean isBinding = false;

    /**
     * 使用渠道参数发起绑定请求
     *
     * @param param 类{@link LoginParams}
     */
    @Override
    public void bcBinding(LoginParams param) {
        RequestHelper.binding(
                param.getOpenAppId(),
                param.getToken(),
                param.getUserId(),
                param.getExt(),
                param.getConstants(),
                loginCallback
        );
    }

    @Override
    public void unBinding(PlatformConstants constants) {
        SDKReporterUtils.unBindBegin(constants.getPlatformTag());
        RequestHelper.unBinding(constants, loginCallback);
    }

    @Override
    public void login(PlatformConstants constants) {
        // An empty app key stops every login before any module lookup. The error goes straight to
        // the wrapped outer callback, so onStart is never called for it.
        if (TextUtils.isEmpty(MetaUtils.appKey())) {
            loginCallback.getLoginCallback().onError(new LoginError(PlatformConstants.BC, "1005",
                    "Q1_APPKEY为空，请检查AndroidManifest.xml中是否配置Q1_APPKEY",
                    LoginErrorType.Q1_APPKEY_CONFIG_EMPTY));
            return;
        }
        LoginPlatformIpm loginPlatformIpm = manager.findSDK(constants);
        if (loginPlatformIpm != null) {
            // onStart fires only once a module exists, and before the platform login begins.
            loginCallback.onStart(constants);
            loginPlatformIpm.login();
        } else {
            loginCallback.getLoginCallback().onError(new LoginError(PlatformConstants.BC, "1004",
                    "没有找到对应的Example登陆模块，请检查是否已经集成",
                    LoginErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    @Override
    public void logout(PlatformConstants constants) {
        LoginPlatformIpm loginPlatformIpm = manager.findSDK(constants);
        if (loginPlatformIpm != null) {
            loginPlatformIpm.logout();
        }
        // The stored latest platform is cleared even when no module is found.
        UserSpUtils.removeLatestLoginPlatform();
    }

    @Override
    public void bindingThird(PlatformConstants constants) {
        // Set before the lookup so that the platform result arriving through the installed
        // callback is treated as a bind.
        isBinding = true;
        SDKReporterUtils.bindBegin(constants.getPlatformTag());
        LoginPlatformIpm loginPlatformIpm = manager.findSDK(constants);
        if (loginPlatformIpm != null) {
            loginPlatformIpm.login();
        } else {
            loginCallback.getLoginCallback().onError(new BindingError(PlatformConstants.BC, "1004",
                    "没有找到对应的Example登陆模块，请检查是否已经集成",
                    LoginErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    @Override
    public void logoutAll() {
        for (LoginPlatformIpm loginPlatformIpm : manager.getAllPlatform()) {
            loginPlatformIpm.logout();
            ReportApi.trackLogout(loginPlatformIpm.getPlatform().getPlatformTag());
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void autoLogin() {
        sessionAutoLogin();
    }

    @Override
    public void guestLogin() {
        login(PlatformConstants.Guest);
    }

    @Override
    public void loginCancel(LoginError loginError) {
        loginCallback.onLoginCancel(loginError);
    }

    @Override
    public void refreshSession(LoginFunSDK.LoginCallback loginCallback) {
        // A callback that already reports is used as is; any other callback is wrapped so the
        // refresh outcome is still reported.
        if (loginCallback instanceof LoginReportCallback) {
            RequestHelper.refreshSession((LoginReportCallback) loginCallback);
        } else {
            RequestHelper.refreshSession(new LoginReportCallback(loginCallback));
        }
    }

    protected void sessionAutoLogin() {
        // With no stored refresh token there is no session to renew, so a guest login runs.
        // Otherwise the refresh result goes to LastLoginCallback, which falls back to a platform
        // login on failure.
        if (TextUtils.isEmpty(UserSpUtils.getRefreshToken())) {
            guestLogin();
        } else {
            refreshSession(new LastLoginCallback(loginCallback.getLoginCallback(), this));
        }
    }


}

/*
 * Abstract LoginReportCallback whose success, error and logout methods forward straight to the
 * wrapped callback. This skips the reporting and the user-info fill-in that the parent performs.
 * Subclasses must supply intercept.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 登陆回调拦截接口类
 *
 * 该类主要用来数据拦截返回
 * 场景：
 * 1 用户登陆方式处理操作，本来返回的登陆方式是一个身份登陆方式。用户登陆后，改变用户登陆方式，并返回用户正确登陆方式
 * 2 拦截返回数据。
 */
public abstract class LoginInterceptCallback extends LoginReportCallback {

    /**
     * Holds the same object as the parent's protected loginCallback.
     */
    private final LoginFunSDK.LoginCallback loginCallback;

    public LoginInterceptCallback(LoginFunSDK.LoginCallback loginCallback) {
        super(loginCallback);
        this.loginCallback = loginCallback;
    }

    @Override
    public void onLogout() {
        loginCallback.onLogout();
    }

    @Override
    public void onError(LoginError loginError) {
        loginCallback.onError(loginError);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Unlike the parent, a null user info is passed through as is, not filled from
        // UserSpUtils.
        loginCallback.onSuccess(loginResult);
    }

    public abstract void intercept();
}

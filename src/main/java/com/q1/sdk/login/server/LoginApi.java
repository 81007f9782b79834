/*
 * Declares the login operations a login module offers. These are automatic, guest and per-platform
 * login, binding and unbinding of third-party platforms, logout of one or all platforms,
 * cancellation, and session refresh.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 登陆功能接口，由{@link LoginFunSDK}继承
 */
public interface LoginApi {

    void autoLogin();

    void guestLogin();

    void bcBinding(LoginParams loginParams);

    void bindingThird(PlatformConstants constants);

    void unBinding(PlatformConstants constants);

    void login(PlatformConstants constants);

    void logout(PlatformConstants constants);

    void logoutAll();

    void loginCancel(LoginError loginError);

    /**
     * The outcome is delivered through the passed LoginCallback rather than a return value.
     */
    void refreshSession(LoginFunSDK.LoginCallback callback);
}

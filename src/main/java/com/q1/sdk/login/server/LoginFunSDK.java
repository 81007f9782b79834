/*
 * Combines the login operations with the callback interface that reports login success, login
 * failure and logout back to the caller.
 */
package com.q1.sdk.login.server;

import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;

/**
 * 游戏登陆功能模块
 * <p>
 * 该类主要用来声明登陆功能模块接口，接口实现类通过{@link LoginFunSDKModule}基类实现，也可单独实现，不同的登陆方式，用不同的子类实现
 */
public interface LoginFunSDK extends LoginApi {

    /**
     * LoginReportCallback wraps an instance of this interface to add statistics reporting.
     */
    interface LoginCallback {
        //登陆成功时的回调
        void onSuccess(LoginResult loginResult);

        //登陆失败时的回调
        void onError(LoginError loginError);

        //退出成功时的回调
        void onLogout();
    }
}

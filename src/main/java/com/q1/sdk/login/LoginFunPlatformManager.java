/*
 * Singleton manager for the login platform modules, created lazily by a holder class on the first
 * call to getInstance. It lists the platforms it supports, supplies a module path pattern, marks
 * its modules as the login function and uses a reporting init callback. setLoginCallback installs
 * one shared result callback into every listed platform that has a module.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;
import com.q1.sdk.report.ReportInitCallback;

public class LoginFunPlatformManager extends LoginFunPlatformManagerImp {

    private final String TAG = getClass().getSimpleName();

    private LoginFunPlatformManager() {
    }

    public static LoginFunPlatformManager getInstance() {
        return LoginFunPlatformManagerHandler.LOGIN_FUN_PLATFORM_MANAGER;
    }

    @Override
    public String getPath() {
        return LOGIN_PKG_PATH;
    }

    /**
     * sLoginPlatform 登陆适配平台数据
     */
    private static final PlatformConstants[] sLoginPlatform = {
            PlatformConstants.GOOGLE,
            PlatformConstants.Facebook,
            PlatformConstants.Huawei,
            PlatformConstants.Amazon,
            PlatformConstants.Guest,
            PlatformConstants.Email,
            PlatformConstants.Twitter,
    };

    /**
     * LOGIN_PKG_PATH 登陆模块路径
     */
    private static final String LOGIN_PKG_PATH = "com.q1.sdk.platform.%s.%sSDK";

    @Override
    public PlatformConstants[] getPlatforms() {
        return sLoginPlatform;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.LOGIN;
    }

    @Override
    public void setLoginCallback(PlatformLoginCallback platformLoginCallback) {
        for (PlatformConstants platformConstants : sLoginPlatform) {
            LoginPlatformIpm loginPlatformIpm = findSDK(platformConstants);
            // Listed platforms with no integrated module return null and are skipped.
            if (loginPlatformIpm != null) {
                loginPlatformIpm.initListener(platformLoginCallback);
            }
        }
    }

    private static final class LoginFunPlatformManagerHandler {
        private static final LoginFunPlatformManager LOGIN_FUN_PLATFORM_MANAGER = new LoginFunPlatformManager();
    }
}

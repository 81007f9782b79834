/*
 * Concrete login module that uses the singleton platform manager. Whenever a login callback is
 * added, it installs into every platform module a result handler wired to that callback and to
 * this module's binding flag.
 */
package com.q1.sdk.login;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.login.server.LoginFunSDK;

public class LoginModule extends LoginFun<LoginPlatformIpm, LoginFunPlatformManager> {

    @Override
    public LoginFunPlatformManager createPlatformManager() {
        return LoginFunPlatformManager.getInstance();
    }

    @Override
    public void addLoginCallback(LoginFunSDK.LoginCallback loginCallback) {
        super.addLoginCallback(loginCallback);
        // The handler is built after super.addLoginCallback and captures whatever
        // this.loginCallback holds at that point.
        manager.setLoginCallback(new PlatformLoginCallbackExecution(this.loginCallback) {
            @Override
            public boolean isBinding() {
                return LoginModule.this.isBinding;
            }

            @Override
            public void updateBinding(boolean binding) {
                LoginModule.this.isBinding = binding;
            }
        });
    }

    @Override
    public void appInit(CommonConfig config, Application context) {
        super.appInit(config, context);
    }
}

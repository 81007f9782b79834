/*
 * Login form of the platform manager, adding one hook that hands a platform result callback to its
 * login modules.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

public abstract class LoginFunPlatformManagerImp extends CommPlatformManager<LoginPlatformIpm> {

    abstract public void setLoginCallback(PlatformLoginCallback platformLoginCallback);

}

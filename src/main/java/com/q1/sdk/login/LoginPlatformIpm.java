package com.q1.sdk.login;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.login.server.LoginPlatformFunIpm;

/**
 * 登陆模块SDK接口
 */
public interface LoginPlatformIpm extends FunSDK, LoginPlatformFunIpm {

}

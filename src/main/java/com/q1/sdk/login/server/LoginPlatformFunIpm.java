package com.q1.sdk.login.server;

import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

/**
 * <p>
 * 实现第三方登陆功能接口
 * 一般为第三方SDK单独实现
 */
public interface LoginPlatformFunIpm extends PlatformSDK {
    /**
     * 初始化登陆回调接口
     * 该接口主要需要实现：
     * 向服务端请求，登陆成功
     * 向服务端请求，取消登陆
     * 向服务端请求，退出登陆
     * 其它需要处理的回调
     *
     * @param callback 登陆回调接口
     */
    void initListener(PlatformLoginCallback callback);

    /**
     * 向第三方sdk请求登陆
     */
    void login();

    /**
     * 向第三方sdk请求退出登陆
     */
    void logout();
}

/*
 * Base for login modules. It tags their log output with Q1_LOGIN and keeps the caller's callback
 * wrapped in a LoginReportCallback, so events sent through loginCallback are reported as well as
 * passed on to the caller.
 */
package com.q1.sdk.login.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * {@link LoginFunSDK}接口模块
 */
public abstract class LoginFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> implements LoginFunSDK, FunModule {

    /**
     * Null until addLoginCallback is called; each later call replaces the previous wrapper.
     */
    protected LoginReportCallback loginCallback;

    @Override
    public Q1Tag[] getTag() {
        // Builds a new array on every call.
        return new Q1Tag[]{Q1Tag.Q1_LOGIN};
    }

    /**
     * 添加登陆回调，回调由{@link LoginReportCallback}包装后保存
     */
    public void addLoginCallback(LoginCallback callback) {
        this.loginCallback = new LoginReportCallback(callback);
    }

}

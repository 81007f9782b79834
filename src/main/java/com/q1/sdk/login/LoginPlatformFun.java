/*
 * Base for single-platform login modules, tagged Q1_LOGIN. It keeps the Application from appInit
 * and the result callback from initListener so subclasses can report platform login outcomes; both
 * stay null until those calls run.
 */
package com.q1.sdk.login;

import android.app.Application;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;

/**
 * 平台功能接口实现类
 */
public abstract class LoginPlatformFun extends CheckInitSDK
        implements LoginPlatformIpm {

    protected Application context;

    protected PlatformLoginCallback platformLoginCallback;

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_LOGIN};
    }

    @Override
    public void appInit(CommonConfig config, Application context) {
        this.context = context;
    }

    @Override
    public void initListener(PlatformLoginCallback platformLoginCallback) {
        this.platformLoginCallback = platformLoginCallback;
    }
}

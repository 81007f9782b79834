package com.q1.sdk.common.sdk;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;

/**
 * Description: 每个模块提供系统方法，用于模块管理
 * <p>
 */
public interface FunSDK extends LifecycleInterface {

    /**
     * 模块初始化
     *
     * @param config
     * @param application
     */
    void appInit(CommonConfig config, Application application);


}

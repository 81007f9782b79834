package com.q1.sdk.common.sdk;

import android.app.Application;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * 平台管理器接口，此处泛型为平台的FunSDK
 *
 */
public interface PlatformManagerIpm<SDK extends FunSDK> {

    /**
     * 根据当前平台信息进行 平台实例化
     */
    void initPlatform(CommonConfig commonConfig, Application application);

    /**
     * 找寻平台SDK
     *
     * @param platform
     */
    SDK findSDK(PlatformConstants platform);
}

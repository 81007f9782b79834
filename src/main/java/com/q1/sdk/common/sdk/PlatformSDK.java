package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 平台级SDK。
 *
 */
public interface PlatformSDK extends DynamicApi {

    /**
     * 获取当前平台
     *
     * @return 当前平台枚举
     */
    PlatformConstants getPlatform();
}

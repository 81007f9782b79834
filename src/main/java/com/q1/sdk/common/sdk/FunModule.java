package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.module.api.connector.QModule;

/**
 * Description:模块化的基类
 * <p>
 */
public interface FunModule extends QModule {


    /**
     * 获取平台对应的扩展接口
     *
     * @param platform
     * @param <I>      DynamicApi 或其实现类
     * @return
     */
    <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform);
}

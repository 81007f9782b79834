/*
 * A push module whose init does nothing and whose createPlatformManager returns null, so it
 * supplies no push platform.
 */
package com.q1.sdk.push.server;

import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * 类名： EmptyPushFunSDK <br/>
 * 类描述： 空配置，不提供任何推送功能 <br/>
 */
public class EmptyPushFunSDK extends PushFunSDKModule {
    @Override
    public void init() {

    }

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }
}

/*
 * No-op expand module: init does nothing and createPlatformManager returns null, so it supplies no
 * platform manager.
 */
package com.q1.sdk.expand.server;

import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Placeholder when no expand module is registered: it has no platform manager, so every
 * extension lookup answers null.
 */
public class EmptyExpandFunSDK extends ExpandFunSDKModule {
    @Override
    public void init() {

    }

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }
}

package com.q1.sdk.customer.server;

import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * No-op customer module used when no real backend is present; it uses raw types, so no platform
 * generics are bound.
 */
public class EmptyCustomerSDK extends CustomerSDKFunModule {
    @Override
    public void init() {

    }

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }
}

/*
 * No-op crash module: init and addCrashCallback do nothing and createPlatformManager returns null,
 * so code using it must cope with having no manager.
 */
package com.q1.sdk.crash.server;

import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Placeholder when no crash module is registered: crash listeners are not kept, so none is ever
 * called.
 */
public class EmptyCrashFunSDK extends CrashFunSDKModule {
    @Override
    public void init() {

    }

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void addCrashCallback(OnCrashListener listener) {

    }
}

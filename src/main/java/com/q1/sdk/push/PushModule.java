/*
 * Push module entry whose platform manager is the shared PushPlatformManager singleton; init()
 * does nothing.
 */
package com.q1.sdk.push;

import com.q1.sdk.push.server.PushFunSDKModule;

public class PushModule extends PushFunSDKModule<PushPlatform, PushPlatformManager> {
    @Override
    public void init() {

    }

    @Override
    public PushPlatformManager createPlatformManager() {
        return PushPlatformManager.getInstance();
    }

}

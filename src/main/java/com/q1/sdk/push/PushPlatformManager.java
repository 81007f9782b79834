/*
 * Process-wide manager for push platforms: one instance is held by a static holder class, init is
 * reported through ReportInitCallback, Firebase is the only listed platform and PUSH is its
 * function.
 */
package com.q1.sdk.push;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class PushPlatformManager extends CommPlatformManager<PushPlatform> {
    /**
     * The JVM creates the instance on the first getInstance() call, once and thread-safely,
     * through class initialization of this holder.
     */
    private final static class PushPlatformManagerHandle {
        private final static PushPlatformManager PUSH_PLATFORM_MANAGER = new PushPlatformManager();
    }

    public static PushPlatformManager getInstance() {
        return PushPlatformManagerHandle.PUSH_PLATFORM_MANAGER;
    }

    @Override
    protected CommPlatformManager.InitCallback initCallback() {
        return new ReportInitCallback();
    }

    /**
     * Pattern with two %s slots; this module's Firebase class,
     * com.q1.sdk.push.platform.firebase.FirebaseSDK, fits it.
     */
    private final static String PATH = "com.q1.sdk.push.platform.%s.%sSDK";

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{PlatformConstants.Firebase};
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.PUSH;
    }
}

/*
 * Singleton platform manager for the share feature. It reports Facebook as its only platform,
 * SHARE as its function constant, a ReportInitCallback for initialization and a class-name
 * template through getPath. setShareListener lets ShareModule hand one ShareCallback to every
 * adapter it holds.
 */
package com.q1.sdk.share;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;
import com.q1.sdk.share.server.SharePlatformFunIpm;
import com.q1.sdk.share.server.callback.ShareCallback;

public class SharePlatformManager extends CommPlatformManager<SharePlatformFunIpm> {

    /**
     * Format string with two %s placeholders, passed to the base class through getPath.
     */
    private final static String PATH = "com.q1.sdk.share.platform.%s.%sSDK";

    /**
     * Holder class: the JVM builds the instance only when getInstance first touches this class,
     * and class initialization guarantees there is just one.
     */
    private static final class SharePlatformManagerHandler {
        private static final SharePlatformManager SHARE_PLATFORM_MANAGER = new SharePlatformManager();
    }

    private SharePlatformManager() {
    }

    public static SharePlatformManager getInstance() {
        return SharePlatformManager.SharePlatformManagerHandler.SHARE_PLATFORM_MANAGER;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{
                PlatformConstants.Facebook
        };
    }

    @Override
    protected InitCallback initCallback() {
        // A new ReportInitCallback is created on each call.
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.SHARE;
    }

    /**
     * Package-private, so only code in this package such as ShareModule can push a callback to all
     * adapters returned by getAllPlatform.
     */
    void setShareListener(ShareCallback shareCallback) {
        for (SharePlatformFunIpm sharePlatformFunIpm : getAllPlatform()) {
            sharePlatformFunIpm.setShareCallback(shareCallback);
        }
    }
}

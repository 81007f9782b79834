/*
 * Supplies the ad-specific settings for the shared platform manager: a class-name pattern, the
 * candidate platforms, the init callback and the AD function tag. The CommPlatformManager base
 * reads them through these overrides.
 */
package com.q1.sdk.ad;

import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class AdPlatformManager extends CommPlatformManager<AdPlatformFunIpm> {
    /**
     * A pattern with two %s slots under com.q1.sdk.ad.platform; getPath hands it to the base class
     * as is.
     */
    private static final String PATH = "com.q1.sdk.ad.platform.%s.%sSDK";

    public static AdPlatformManager getInstance() {
        return AdPlatformManagerHandler.AD_PLATFORM_MANAGER;
    }

    private static final class AdPlatformManagerHandler {
        private static final AdPlatformManager AD_PLATFORM_MANAGER = new AdPlatformManager();
    }

    @Override
    public String getPath() {
        return PATH;
    }

    /**
     * Builds a new array of six candidates on every call. GOOGLE is among them, though AdModule's
     * BaseParams routing never selects it.
     */
    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{PlatformConstants.Adjust, PlatformConstants.Facebook, PlatformConstants.Firebase, PlatformConstants.GOOGLE,
                PlatformConstants.Appsflyer, PlatformConstants.Tiktok};
    }

    /**
     * Returns a fresh ReportInitCallback on each call.
     */
    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.AD;
    }

}

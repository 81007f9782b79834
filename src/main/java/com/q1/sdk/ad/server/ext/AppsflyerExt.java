package com.q1.sdk.ad.server.ext;

/**
 * AppsFlyer operations this SDK exposes, currently only the device identifier.
 */
public interface AppsflyerExt {

    /**
     * Get Appsflyer_Id
     *
     * @return Appsflyer_Id
     */
    public String getAppsFlyerUID();
}

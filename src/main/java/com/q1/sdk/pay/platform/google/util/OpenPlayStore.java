/*
 * Static shortcut that looks up the SDK registered for PlatformConstants.GOOGLE in the pay
 * platform manager, casts it to GoogleSDK and passes the url to its linkGooglePlay.
 */
package com.q1.sdk.pay.platform.google.util;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.platform.google.GoogleSDK;

/**
 * Opens a Google Play page through the Google pay platform's linkGooglePlay: the Play Store app,
 * else any app that views the link, else the SDK web view.
 */
public class OpenPlayStore {

    public static void openPlayStore(String url) {
        ((GoogleSDK) PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE)).linkGooglePlay(url);
    }
}

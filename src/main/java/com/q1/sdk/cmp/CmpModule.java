/*
 * Routes privacy-policy requests to the platform SDKs held by the CmpPlatformManager singleton
 * that createPlatformManager returns. showPrivacyPolicy fans out to each platform named in the
 * setting, and reset clears every platform the manager holds.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.cmp.server.CmpFunSDKModule;
import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.List;

/**
 * cmp 隐私协议模块
 */
public class CmpModule extends CmpFunSDKModule<CmpPlatformFunIpm, CmpPlatformManager> {


    @Override
    public void init() {
        // nothing
    }

    @Override
    public CmpPlatformManager createPlatformManager() {
        return CmpPlatformManager.getInstance();
    }

    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener cmpListener) {
        // Each requested platform is looked up separately; one with no registered SDK is logged
        // and skipped, and the remaining platforms still get the same listener.
        for (PlatformConstants platformConstants : privacyPolicySetting.platformConstants) {
            CmpPlatformFunIpm sdk = manager.findSDK(platformConstants);
            if (null != sdk) {
                sdk.showPrivacyPolicy(privacyPolicySetting, cmpListener);
            } else {
                SDKLogger.w("模块未集成：" + platformConstants);
            }
        }
    }

    @Override
    public void reset() {
        // Resets all platform SDKs the manager holds, not only those named in an earlier
        // showPrivacyPolicy call.
        List<CmpPlatformFunIpm> allPlatform = manager.getAllPlatform();
        for (CmpPlatformFunIpm cmpPlatformFunIpm : allPlatform) {
            cmpPlatformFunIpm.reset();
        }
    }
}

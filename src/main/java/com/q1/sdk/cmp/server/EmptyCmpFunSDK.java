/*
 * Consent module with no prompt: showPrivacyPolicy answers the listener at once with
 * PrivacyNoOpen, and init and reset do nothing.
 */
package com.q1.sdk.cmp.server;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.sdk.CommPlatformManager;

public class EmptyCmpFunSDK extends CmpFunSDKModule{


    @Override
    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener CMPListener) {
        //无隐私弹窗，直接回调未开启状态
        CMPListener.onAgreePolicy(PrivacyStatus.PrivacyNoOpen);
    }

    /**
     * Returns null, because this module has no platform manager.
     */
    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void reset() {

    }
}

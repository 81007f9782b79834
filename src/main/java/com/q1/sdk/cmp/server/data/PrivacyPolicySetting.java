/*
 * Mutable options for a consent request: the target platforms, defaulting to a one-element array
 * holding BC, an isExit flag, and fields for the UMP flow.
 */
package com.q1.sdk.cmp.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

public class PrivacyPolicySetting {
    public PlatformConstants [] platformConstants = {PlatformConstants.BC};
    public boolean isExit;

    //------------------------google隐私设置----------------------------//
    // 是否未达同意年龄
    public boolean underAgeOfConsent;
    // UMP调试设置
    public UmpDebugSetting umpDebugSetting;
}

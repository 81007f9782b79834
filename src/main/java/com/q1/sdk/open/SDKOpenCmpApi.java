package com.q1.sdk.open;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;

/**
 * Public entry point for consent and privacy calls; each method forwards to the method of the same
 * name in com.q1.sdk.business.open.SDKOpenCmpApi.
 */
public class SDKOpenCmpApi {
    /**
     * Load privacy policy.
     * @param cmpSetting Optional settings
     * @param listener Load callback.
     */
    public static void showPrivacyPolicy(PrivacyPolicySetting cmpSetting, CMPListener listener) {
        // cmpSetting is documented as optional and is forwarded as given, null included.
        com.q1.sdk.business.open.SDKOpenCmpApi.showPrivacyPolicy(cmpSetting, listener);
    }

    /**
     * Reset commmp status only (that is, opt out of personalized ads).
     */
    public static void reset() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenCmpApi.reset();
    }

    /**
     * Open EEA privacy policy page.
     * @param type It must be a constant, and the method flow differs depending on the circumstances.
     */
    public static void showPrivacyPolicyView(int type) {
        // type is forwarded unchecked; its valid constants are defined by the delegate.
        com.q1.sdk.business.open.SDKOpenCmpApi.showPrivacyPolicyView(type);
    }

    /**
     * Check if privacy settings are available (non-EEA users return false, non-EEA users cannot manually trigger privacy policy popup).
     * @return
     */
    public static boolean isPrivacySettingsButtonEnabled() {
        // Gates showPrivacyOptionsForm; check this before calling that method.
        return com.q1.sdk.business.open.SDKOpenCmpApi.isPrivacySettingsButtonEnabled();
    }

    /**
     * When privacy settings are available, invoke the privacy settings popup.
     */
    public static void showPrivacyOptionsForm() {
        // Call only when isPrivacySettingsButtonEnabled is true.
        com.q1.sdk.business.open.SDKOpenCmpApi.showPrivacyOptionsForm();
    }

    /**
     * Check if privacy settings are available (EEA users return false, EEA Other users cannot manually trigger the privacy policy popup).
     * @return
     */
    public static boolean isEuPrivacySettingsButtonEnabled() {
        // Gates showEuPrivacyOptionsForm, separately from the non-EU check.
        return com.q1.sdk.business.open.SDKOpenCmpApi.isEuPrivacySettingsButtonEnabled();
    }

    /**
     * When EU privacy settings are available, invoke the privacy settings popup.
     */
    public static void showEuPrivacyOptionsForm() {
        // Call only when isEuPrivacySettingsButtonEnabled is true.
        com.q1.sdk.business.open.SDKOpenCmpApi.showEuPrivacyOptionsForm();
    }
}

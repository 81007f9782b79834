package com.q1.sdk.cmp.server.data;

/**
 * The user's answer to the privacy policy, handed to CMPListener.onAgreePolicy.
 */
public enum PrivacyStatus {
    PrivacyAgree,
    PrivacyRefuse,
    /**
     * No privacy policy is shown in this build or region.
     */
    PrivacyNoOpen
}

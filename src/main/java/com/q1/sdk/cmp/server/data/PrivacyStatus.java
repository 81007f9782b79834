/*
 * Maps each privacy policy answer to the int status code the game receives.
 */
package com.q1.sdk.cmp.server.data;

/**
 * The user's answer to the privacy policy, handed to CMPListener.onAgreePolicy; the status codes
 * are the ones the game is given (Q1SDKWrapper.OpenPrivacyPolicy).
 */
public enum PrivacyStatus {
    PrivacyAgree(0),
    PrivacyRefuse(1),
    /**
     * No privacy policy is shown in this build or region.
     */
    PrivacyNoOpen(2);

    /**
     * The code lives in this field, so reordering the constants changes ordinal() but not
     * getStatus.
     */
    private final int status;

    PrivacyStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

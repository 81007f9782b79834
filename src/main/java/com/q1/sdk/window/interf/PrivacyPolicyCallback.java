/*
 * Reports the privacy choice and clicks on its two links.
 */
package com.q1.sdk.window.interf;

public interface PrivacyPolicyCallback {
    void onAgreed();

    void onRefused();

    void onClickPrivacyPolicy();

    void onClickUserAgreement();
}

/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.BillingConfig): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

public final class BillingConfig {
    private final String mCountryCode;

    BillingConfig(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}

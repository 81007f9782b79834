/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.UserChoiceDetails): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

public final class UserChoiceDetails {
    private final String mExternalTransactionToken;

    UserChoiceDetails(String externalTransactionToken) {
        mExternalTransactionToken = externalTransactionToken;
    }

    public String getExternalTransactionToken() {
        return mExternalTransactionToken;
    }
}

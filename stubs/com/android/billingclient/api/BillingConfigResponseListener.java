/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.BillingConfigResponseListener): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, BillingConfig billingConfig);
}

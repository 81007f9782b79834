/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.AcknowledgePurchaseResponseListener): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

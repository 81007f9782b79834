/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.PurchasesUpdatedListener): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

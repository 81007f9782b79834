/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.PurchasesResponseListener): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}

/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.ProductDetailsResponseListener): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult);
}

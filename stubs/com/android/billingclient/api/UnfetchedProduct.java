/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.UnfetchedProduct): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

public final class UnfetchedProduct {
    static final int STATUS_PRODUCT_NOT_FOUND = 2;

    private final String mProductId;
    private final int mStatusCode;

    UnfetchedProduct(String productId, int statusCode) {
        mProductId = productId;
        mStatusCode = statusCode;
    }

    public String getProductId() {
        return mProductId;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}

/*
 * Holds three static CacheHelper instances, one each for Google purchase records, cancelled orders
 * and orders listed as confirmed. Each has its own key prefix and is reached through a static
 * getter, so every caller works on the same cache.
 */
package com.q1.sdk.pay.platform.google.cache;

import com.q1.sdk.pay.CacheHelper;

public class GoogleCacheFactory {
    public static final String GOOGLE_CANCEL = "google_cancel_";
    public static final String GOOGLE_PURCHASE = "google_purchase_";
    public static final String GOOGLE_CHECK_OK = "google_check_ok_";

    /**
     * The second argument works out to three days in milliseconds (3 × 24 × 60 × 60 × 1000 =
     * 259,200,000); the other two use seven days (604,800,000). All three pass 1000 as the third
     * argument.
     */
    private static final CacheHelper googlePurchase = new CacheHelper(GOOGLE_PURCHASE, 3 * 24 * 60 * 60 * 1000L, 1000);
    private static final CacheHelper googleCancel = new CacheHelper(GOOGLE_CANCEL, 7 * 24 * 60 * 60 * 1000L, 1000);
    private static final CacheHelper googleCheckOk = new CacheHelper(GOOGLE_CHECK_OK, 7 * 24 * 60 * 60 * 1000L, 1000);

    public static CacheHelper getGooglePurchase() {
        return googlePurchase;
    }

    public static CacheHelper getGoogleCancel() {
        return googleCancel;
    }

    public static CacheHelper getGoogleCheckOk() {
        return googleCheckOk;
    }
}

/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.BillingClient): a
 * billing service, not served here. Only the members this program calls. There is no Play Store on
 * this host: the client answers from StandInPlayStore, where every purchase flow ends with the user
 * cancelling and nothing is owned, unless a test's own call (StandInPlayStore) says otherwise.
 * Results are delivered on the main looper, as the library does.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = ProductType.INAPP;
        String SUBS = ProductType.SUBS;
    }

    /** The one feature string the program asks about: product details, which this client serves. */
    private static final String FEATURE_PRODUCT_DETAILS = "fff";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final PurchasesUpdatedListener mPurchasesUpdatedListener;
    private final UserChoiceBillingListener mUserChoiceBillingListener;
    private volatile boolean mReady;

    private BillingClient(Builder builder) {
        mContext = builder.mContext;
        mPurchasesUpdatedListener = builder.mListener;
        mUserChoiceBillingListener = builder.mUserChoiceBillingListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The connection always succeeds here, and mReady never goes back to false.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!mReady) {
            return disconnected();
        }
        // Only this one feature gives OK here; every other feature gives FEATURE_NOT_SUPPORTED,
        // although the library supports several.
        return FEATURE_PRODUCT_DETAILS.equals(feature)
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "feature " + feature + " is not supported");
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mReady) {
            return disconnected();
        }
        if (activity == null || params.mProductDetailsParamsList.isEmpty()) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "an activity and one product are required");
        }
        // Only the first product in the list is looked at.
        final ProductDetails product = params.mProductDetailsParamsList.get(0).mProductDetails;
        final BillingResult result;
        final List<Purchase> purchases;
        final String alternativeToken;
        if (ProductType.INAPP.equals(product.getProductType()) && StandInPlayStore.ownsOneTimeProduct(product.getProductId())) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "the item is already owned");
            purchases = null;
            alternativeToken = null;
        } else {
            alternativeToken = mUserChoiceBillingListener == null ? null : StandInPlayStore.takeAlternativeBillingChoice();
            Purchase purchase = alternativeToken != null ? null : StandInPlayStore.takeQueuedPurchase(
                    mContext.getPackageName(), product, params.mObfuscatedAccountId, params.mObfuscatedProfileId);
            result = purchase != null ? new BillingResult(BillingResponseCode.OK, "")
                    : new BillingResult(BillingResponseCode.USER_CANCELED, "the user left the purchase flow unpaid");
            purchases = purchase != null ? Collections.singletonList(purchase) : null;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (alternativeToken != null) {
                    mUserChoiceBillingListener.userSelectedAlternativeBilling(new UserChoiceDetails(alternativeToken));
                } else {
                    mPurchasesUpdatedListener.onPurchasesUpdated(result, purchases);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        final List<UnfetchedProduct> unfetched = new ArrayList<>();
        final BillingResult result = mReady ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        for (QueryProductDetailsParams.Product product : mReady ? params.mProductList : new ArrayList<QueryProductDetailsParams.Product>()) {
            ProductDetails details = StandInPlayStore.findProduct(product.mProductId, product.mProductType);
            if (details != null) {
                found.add(details);
            } else {
                unfetched.add(new UnfetchedProduct(product.mProductId, UnfetchedProduct.STATUS_PRODUCT_NOT_FOUND));
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(result, new QueryProductDetailsResult(found, unfetched));
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = mReady ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        final List<Purchase> owned = mReady ? StandInPlayStore.ownedPurchases(params.mProductType) : new ArrayList<Purchase>();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result, owned);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result;
        if (!mReady) {
            result = disconnected();
        } else if (StandInPlayStore.acknowledge(params.mPurchaseToken)) {
            result = new BillingResult(BillingResponseCode.OK, "");
        } else {
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no purchase with this token");
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, final BillingConfigResponseListener listener) {
        final BillingResult result = mReady ? new BillingResult(BillingResponseCode.OK, "") : disconnected();
        // The Play country is the device's country here.
        final BillingConfig config = mReady ? new BillingConfig(Locale.getDefault().getCountry()) : null;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingConfigResponse(result, config);
            }
        });
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "the billing service is not connected");
    }

    public static final class Builder {
        private final Context mContext;
        private PurchasesUpdatedListener mListener;
        private UserChoiceBillingListener mUserChoiceBillingListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Does nothing here; the library reconnects to the service by itself when it drops.
         */
        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public Builder enableUserChoiceBilling(UserChoiceBillingListener listener) {
            mUserChoiceBillingListener = listener;
            return this;
        }

        /**
         * Nothing is checked here, while the library's build() throws when no purchases listener
         * is set or pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(this);
        }
    }
}

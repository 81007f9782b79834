/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.ProductDetails): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String mProductId;
    private final String mProductType;
    private final String mName;
    private final OneTimePurchaseOfferDetails mOneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> mSubscriptionOfferDetails;

    /** A one-time product, or a subscription with a single offer of one pricing phase. */
    ProductDetails(String productId, String productType, String name, long priceAmountMicros, String priceCurrencyCode) {
        mProductId = productId;
        mProductType = productType;
        mName = name;
        // Gives the currency code, a space and the amount to two decimals, so 1990000 micros in
        // USD reads "USD 1.99"; the real library returns a price the store has formatted for the
        // user's locale, with a currency symbol.
        String formattedPrice = String.format(Locale.US, "%s %.2f", priceCurrencyCode, priceAmountMicros / 1000000.0);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            mOneTimePurchaseOfferDetails = null;
            // The offer token is the product id plus ":offer", not an opaque token from the store.
            mSubscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId + ":offer",
                    new PricingPhases(Collections.singletonList(
                            new PricingPhase(formattedPrice, priceAmountMicros, priceCurrencyCode)))));
        } else {
            mOneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros, priceCurrencyCode);
            mSubscriptionOfferDetails = null;
        }
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getName() {
        return mName;
    }

    /**
     * Title and description both return the name here, where the real class returns the store's
     * own title and description.
     */
    public String getTitle() {
        return mName;
    }

    public String getDescription() {
        return mName;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return mOneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return mSubscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String mFormattedPrice;
        private final long mPriceAmountMicros;
        private final String mPriceCurrencyCode;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            mFormattedPrice = formattedPrice;
            mPriceAmountMicros = priceAmountMicros;
            mPriceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return mFormattedPrice;
        }

        public long getPriceAmountMicros() {
            return mPriceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return mPriceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String mOfferToken;
        private final PricingPhases mPricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            mOfferToken = offerToken;
            mPricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return mOfferToken;
        }

        public PricingPhases getPricingPhases() {
            return mPricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> mPricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            mPricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return mPricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String mFormattedPrice;
        private final long mPriceAmountMicros;
        private final String mPriceCurrencyCode;

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            mFormattedPrice = formattedPrice;
            mPriceAmountMicros = priceAmountMicros;
            mPriceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return mFormattedPrice;
        }

        public long getPriceAmountMicros() {
            return mPriceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return mPriceCurrencyCode;
        }
    }
}

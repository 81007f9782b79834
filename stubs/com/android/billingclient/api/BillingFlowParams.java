/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.BillingFlowParams): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final String mObfuscatedAccountId;
    final String mObfuscatedProfileId;
    final List<ProductDetailsParams> mProductDetailsParamsList;

    private BillingFlowParams(Builder builder) {
        mObfuscatedAccountId = builder.mObfuscatedAccountId;
        mObfuscatedProfileId = builder.mObfuscatedProfileId;
        mProductDetailsParamsList = builder.mProductDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mObfuscatedAccountId;
        private String mObfuscatedProfileId;
        private List<ProductDetailsParams> mProductDetailsParamsList = new ArrayList<>();

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            mObfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String obfuscatedProfileId) {
            mObfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            mProductDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        /** Personalised pricing only changes what the store shows the user, so it is not kept here. */
        public Builder setIsOfferPersonalized(boolean isOfferPersonalized) {
            return this;
        }

        /**
         * This build does no checks, where the real one throws IllegalArgumentException when no
         * product details params were set.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails mProductDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            mProductDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails mProductDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                mProductDetails = productDetails;
                return this;
            }

            /** Only one offer per subscription exists in this store, so the token is not kept. */
            public Builder setOfferToken(String offerToken) {
                return this;
            }

            /**
             * This build does no checks, where the real one throws when product details are
             * missing, or when a subscription has no offer token.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(mProductDetails);
            }
        }
    }
}

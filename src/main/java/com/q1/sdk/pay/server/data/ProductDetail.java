/*
 * Read-only product description handed to callers. Its fields are filled through the nested
 * Builder, which writes straight into a single ProductDetail and returns that same object from
 * build.
 */
package com.q1.sdk.pay.server.data;

/**
 * A store product as the SDK hands it to the game: id, type, localized texts and the price of
 * its first offer (amount in micros).
 */
public class ProductDetail {

    private String productId;
    private String productType;
    private String name;
    private String localizedTitle;
    private String localizedDescription;
    private String currencyCode;
    private String countryCode;
    private long amount;
    /**
     * localePrice is a separate display string kept apart from amount and currencyCode, so no
     * price formatting happens in this class.
     */
    private String localePrice;

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getAmount() {
        return amount;
    }

    public String getLocalePrice() {
        return localePrice;
    }

    public static class Builder {
        /**
         * There is one instance per Builder and build returns it without copying. A setter called
         * after build therefore changes the object already handed out, and two calls to build
         * return the same object.
         */
        private final ProductDetail mDetail = new ProductDetail();

        public Builder productId(String productId) {
            mDetail.productId = productId;
            return this;
        }

        public Builder productType(String productType) {
            mDetail.productType = productType;
            return this;
        }

        public Builder name(String name) {
            mDetail.name = name;
            return this;
        }

        public Builder localizedTitle(String localizedTitle) {
            mDetail.localizedTitle = localizedTitle;
            return this;
        }

        public Builder localizedDescription(String localizedDescription) {
            mDetail.localizedDescription = localizedDescription;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            mDetail.currencyCode = currencyCode;
            return this;
        }

        public Builder amount(long amount) {
            mDetail.amount = amount;
            return this;
        }

        public Builder localePrice(String localePrice) {
            mDetail.localePrice = localePrice;
            return this;
        }

        /**
         * Any field never set stays null, or 0 for amount; build checks nothing.
         */
        public ProductDetail build() {
            return mDetail;
        }
    }
}

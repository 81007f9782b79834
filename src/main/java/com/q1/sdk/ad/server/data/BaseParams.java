/*
 * Defines an empty base type with one static nested subclass per platform, each a plain holder of
 * public fields with no behaviour. Code that receives a BaseParams checks its runtime subtype to
 * decide which fields to read.
 */
package com.q1.sdk.ad.server.data;

import java.util.Map;

/**
 * Parameters of an event for one ad / attribution platform; the ad module picks the platform by
 * the subtype (AdModule.findPlatformSDK).
 */
public class BaseParams {

    /**
     * Adjust event fields. payRevenue is a primitive double, so a revenue that was never set reads
     * as 0.0 rather than as absent.
     */
    public static class AdjustParams extends BaseParams {
        public String eventToken;
        public String orderId;
        public double payRevenue;
        public String payCurrency;
        public Map<String, String> callBackParams;
        public Map<String, String> partnerParams;
        public String callBackId;
        public String deduplicationId;
        public String productId;
        public String purchaseToken;
    }

    /**
     * Ad revenue for Adjust; adImpressionsCount is sent only when set (0 or more).
     */
    public static class AdjustAdParams extends BaseParams {
        public String source;
        public double payRevenue;
        public String payCurrency;
        /**
         * -1 marks "not set", since 0 is a valid count.
         */
        public int adImpressionsCount = -1;
        public String adRevenueNetwork;
        public String adRevenueUnit;
        public String adRevenuePlacement;
        public Map<String, String> callBackParams;
        public Map<String, String> partnerParams;
    }

    public static class FacebookParams extends BaseParams {
        public String eventName;
        /**
         * The values are typed Object, so callers can put in numbers as well as strings.
         */
        public Map<String, Object> params;
        public double payRevenue;
        public String payCurrency;
    }

    public static class FirebaseParams extends BaseParams {
        public String eventName;
        public Map<String, Object> params;
        public double payRevenue;
        public String payCurrency;
    }

    /**
     * Carries no fields; only its type identifies the platform.
     */
    public static class AppsflyerParams extends BaseParams {
    }

    public static class TTParams extends BaseParams {
        /**
         * Unlike the Facebook and Firebase holders, this one has only a name and params, with no
         * revenue fields.
         */
        public String eventName;
        public Map<String, Object> params;
    }
}

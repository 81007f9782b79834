/*
 * Groups three per-service event holders as nested subclasses of an empty base class, so one
 * BaseParams reference can carry any of them. Each holder has only public fields and no logic.
 */
package com.q1.sdk.business.abroad.ad.entity;

import java.util.Map;

@Deprecated
public class BaseParams {

    public static class FirebaseParams extends BaseParams{
        public String eventName;
        public Map<String, Object> params;

        /**
         * 货币类型
         */
        public String payCurrency;
        public double payRevenue;
    }

    public static class FacebookParams extends BaseParams{
        public String eventName;
        public Map<String, Object> params;

        /**
         * 货币类型
         */
        public String payCurrency;
        public double payRevenue;
    }

    /**
     * Unlike the other two, has no event name and splits extra data into two string maps,
     * callBackParams and partnerParams.
     */
    public static class AdjustParams extends BaseParams{

        /**
         * 货币类型
         */
        public String payCurrency;
        public double payRevenue;

        public String eventToken;
        public String orderId;
        public Map<String, String> callBackParams;
        public Map<String, String> partnerParams;
        public String callBackId;
    }
}

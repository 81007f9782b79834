// Stand-in for the Adjust SDK v5 AdjustAdRevenue (attribution service, not served; see Adjust): the
// ad revenue package's fields, sent by Adjust.trackAdRevenue.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustAdRevenue {
    final Map<String, Object> fields = new LinkedHashMap<>();
    final Map<String, String> callbackParameters = new LinkedHashMap<>();
    final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustAdRevenue(String source) {
        fields.put("source", source);
    }

    public void setRevenue(Double revenue, String currency) {
        fields.put("revenue", revenue);
        fields.put("currency", currency);
    }

    public void setAdImpressionsCount(Integer adImpressionsCount) {
        fields.put("ad_impressions_count", adImpressionsCount);
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        fields.put("ad_revenue_network", adRevenueNetwork);
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
        fields.put("ad_revenue_unit", adRevenueUnit);
    }

    public void setAdRevenuePlacement(String adRevenuePlacement) {
        fields.put("ad_revenue_placement", adRevenuePlacement);
    }

    /**
     * Stores any key and value, nulls included; the Adjust SDK instead drops an invalid key or
     * value and logs it.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }
}

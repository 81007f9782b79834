// Stand-in for the Adjust SDK v5 AdjustEvent (attribution service, not served; see Adjust): the
// event package's fields, sent by Adjust.trackEvent.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    final Map<String, Object> fields = new LinkedHashMap<>();
    final Map<String, String> callbackParameters = new LinkedHashMap<>();
    final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        fields.put("event_token", eventToken);
    }

    public void setRevenue(double revenue, String currency) {
        fields.put("revenue", revenue);
        fields.put("currency", currency);
    }

    public void setOrderId(String orderId) {
        fields.put("order_id", orderId);
    }

    public void setDeduplicationId(String deduplicationId) {
        fields.put("deduplication_id", deduplicationId);
    }

    public void setCallbackId(String callbackId) {
        fields.put("callback_id", callbackId);
    }

    public void setProductId(String productId) {
        fields.put("product_id", productId);
    }

    public void setPurchaseToken(String purchaseToken) {
        fields.put("purchase_token", purchaseToken);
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

/*
 * Pairs a purchase JSONObject with its skuDetails JSONObject, both fixed at construction, plus a
 * settable eventId.
 */
package com.q1.sdk.ad.server.data;

import org.json.JSONObject;

public  class AdTTPurchaseInfo {
    private final JSONObject purchase;
    private final JSONObject skuDetails;

    private String eventId;
    public AdTTPurchaseInfo(JSONObject purchase, JSONObject skuDetails) {
        // Stores the references as given, without copying or null checks.
        this.purchase = purchase;
        this.skuDetails = skuDetails;
    }

    public String getEventId() {
        // Null until setEventId is called.
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public JSONObject getPurchase() {
        return purchase;
    }

    public JSONObject getSkuDetails() {
        return skuDetails;
    }
}

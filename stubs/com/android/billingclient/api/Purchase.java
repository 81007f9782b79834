/*
 * Stand-in for Google Play Billing Library 8.x (com.android.billingclient.api.Purchase): only the members
 * this program calls. See BillingClient.
 */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase as the store records it: its JSON (the data a game server verifies) and signature.
 * In the JSON, purchaseState 0 is purchased and 2 is pending.
 */
public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mOriginalJson;
    private final String mSignature;
    private final JSONObject mParsedJson;

    /**
     * Package-private here, so only this package's store can make purchases, while the real
     * constructor is public.
     */
    Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
        mParsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getOrderId() {
        return mParsedJson.optString("orderId", null);
    }

    public String getPackageName() {
        return mParsedJson.optString("packageName");
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = mParsedJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (mParsedJson.has("productId")) {
            products.add(mParsedJson.optString("productId"));
        }
        return products;
    }

    public long getPurchaseTime() {
        return mParsedJson.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return mParsedJson.optString("purchaseToken");
    }

    public int getQuantity() {
        return mParsedJson.optInt("quantity", 1);
    }

    public int getPurchaseState() {
        return mParsedJson.optInt("purchaseState") == 2 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return mParsedJson.optBoolean("acknowledged", false);
    }

    /** Null for a purchase made outside the app, which carries no obfuscated ids. */
    public AccountIdentifiers getAccountIdentifiers() {
        String accountId = mParsedJson.optString("obfuscatedAccountId", null);
        String profileId = mParsedJson.optString("obfuscatedProfileId", null);
        if (accountId == null && profileId == null) {
            return null;
        }
        return new AccountIdentifiers(accountId, profileId);
    }
}

/*
 * Part of the stand-in for Google Play Billing Library 8.x (see BillingClient): the store behind
 * the stand-in client, which the real library reaches through Google Play. It lists the products
 * added to it and the purchases the account owns. Unpaid by default: a purchase flow ends with the
 * user cancelling, and nothing is owned. Only a test's own call (the public methods here) lists a
 * product, makes the next flow pay, gives the account a purchase or makes the user pick
 * alternative billing.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInPlayStore {

    private static final Map<String, ProductDetails> sProducts = new LinkedHashMap<>();
    /** Owned purchases by purchase token, each with its product type. */
    private static final Map<String, Purchase> sOwned = new LinkedHashMap<>();
    private static final Map<String, String> sOwnedTypes = new LinkedHashMap<>();
    private static final Deque<Integer> sNextPurchaseStates = new ArrayDeque<>();
    private static String sAlternativeBillingToken;
    private static int sOrderCount;

    private StandInPlayStore() {
    }

    /** Test hook: lists a product ("inapp" or "subs") with its price in micros. */
    public static synchronized void addProduct(String productId, String productType, String name,
                                               long priceAmountMicros, String priceCurrencyCode) {
        sProducts.put(productType + "/" + productId,
                new ProductDetails(productId, productType, name, priceAmountMicros, priceCurrencyCode));
    }

    /**
     * Test hook: the next purchase flow is paid instead of cancelled, ending in this state
     * (Purchase.PurchaseState.PURCHASED, or PENDING for a payment still to be made).
     */
    public static synchronized void payNextPurchase(int purchaseState) {
        sNextPurchaseStates.add(purchaseState);
    }

    /**
     * Test hook: the account owns a purchase made outside the app (a Play Points reward or a
     * promotion), which carries no obfuscated account or profile id.
     */
    public static synchronized Purchase addOwnedPurchase(String packageName, String productId, String productType) {
        return own(newPurchase(packageName, productId, Purchase.PurchaseState.PURCHASED, null, null), productType);
    }

    /** Test hook: in the next purchase flow of a client with user-choice billing, the user picks alternative billing. */
    public static synchronized void chooseAlternativeBillingNext(String externalTransactionToken) {
        sAlternativeBillingToken = externalTransactionToken;
    }

    /** Test hook: back to an empty, unpaid store. */
    public static synchronized void reset() {
        sProducts.clear();
        sOwned.clear();
        sOwnedTypes.clear();
        sNextPurchaseStates.clear();
        sAlternativeBillingToken = null;
    }

    static synchronized ProductDetails findProduct(String productId, String productType) {
        return sProducts.get(productType + "/" + productId);
    }

    static synchronized List<Purchase> ownedPurchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, Purchase> entry : sOwned.entrySet()) {
            if (sOwnedTypes.get(entry.getKey()).equals(productType)) {
                purchases.add(entry.getValue());
            }
        }
        return purchases;
    }

    /** Whether the account owns a one-time product that no one has consumed yet. */
    static synchronized boolean ownsOneTimeProduct(String productId) {
        for (Map.Entry<String, Purchase> entry : sOwned.entrySet()) {
            if (BillingClient.ProductType.INAPP.equals(sOwnedTypes.get(entry.getKey()))
                    && entry.getValue().getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    /** The purchase a flow ends with, or null when the user leaves it unpaid. */
    static synchronized Purchase takeQueuedPurchase(String packageName, ProductDetails product,
                                                    String obfuscatedAccountId, String obfuscatedProfileId) {
        Integer state = sNextPurchaseStates.poll();
        if (state == null) {
            return null;
        }
        return own(newPurchase(packageName, product.getProductId(), state, obfuscatedAccountId, obfuscatedProfileId),
                product.getProductType());
    }

    static synchronized String takeAlternativeBillingChoice() {
        String token = sAlternativeBillingToken;
        sAlternativeBillingToken = null;
        return token;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        Purchase purchase = sOwned.get(purchaseToken);
        if (purchase == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
            sOwned.put(purchaseToken, new Purchase(json.toString(), purchase.getSignature()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private static Purchase own(Purchase purchase, String productType) {
        sOwned.put(purchase.getPurchaseToken(), purchase);
        sOwnedTypes.put(purchase.getPurchaseToken(), productType);
        return purchase;
    }

    private static Purchase newPurchase(String packageName, String productId, int purchaseState,
                                        String obfuscatedAccountId, String obfuscatedProfileId) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", String.format("GPA.0000-0000-0000-%05d", ++sOrderCount))
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", purchaseState == Purchase.PurchaseState.PENDING ? 2 : 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("quantity", 1)
                    .put("acknowledged", false);
            if (obfuscatedAccountId != null) {
                json.put("obfuscatedAccountId", obfuscatedAccountId);
            }
            if (obfuscatedProfileId != null) {
                json.put("obfuscatedProfileId", obfuscatedProfileId);
            }
            // No Play signing key exists on this host, so the store signs nothing.
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Mutable record of one Play purchase plus, once it is set, the ProductDetail of its product.
 * Setters are the only way in. packageName, purchaseState, purchaseTime, quantity and acknowledged
 * have setters but no getters, so they leave this object only through getDataMap. That method
 * builds a fresh map of the purchase fields for reporting, leaving out the token, the signature,
 * the original JSON and the product detail.
 */
package com.q1.sdk.pay.server.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Google Play Points / out-of-app purchase waiting to be exchanged on the SDK server: the
 * purchase as Play reported it, and the details of its product once queried.
 */
public class GooglePointsData {

    private String orderId;
    private String originalJson;
    private String packageName;
    /**
     * A list, because one Play purchase can cover several product ids.
     */
    private List<String> products;
    /**
     * Stored as whatever int the caller gives; no state values are defined in this class.
     */
    private int purchaseState;
    private long purchaseTime;
    private String purchaseToken;
    private int quantity;
    private String signature;
    private boolean acknowledged;
    private ProductDetail productDetail;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<String> getProducts() {
        return products;
    }

    public void setProducts(List<String> products) {
        this.products = products;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    /**
     * The fields reported with the googleGoods* events.
     */
    public Map<String, Object> getDataMap() {
        // A new map is built on each call, so callers can add to it without touching this object;
        // the products list inside is the same list object, not a copy.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("packageName", packageName);
        map.put("products", products);
        // The int, long and boolean values are autoboxed, so unset ones appear as 0, 0L and false
        // rather than being absent from the map.
        map.put("purchaseState", purchaseState);
        map.put("purchaseTime", purchaseTime);
        map.put("quantity", quantity);
        map.put("acknowledged", acknowledged);
        return map;
    }
}

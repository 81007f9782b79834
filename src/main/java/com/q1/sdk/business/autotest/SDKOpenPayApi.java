/*
 * Forwards payment calls to the SDKPayApi singleton through static methods that hold no state of
 * their own. These cover purchases, product and SKU queries, cached product lookups, billing
 * configuration, Google Points requests, purchase checks and Google Play links. Only two calls are
 * recorded in ApiTestingData, and both record after the forward returns. pay logs its PayParams
 * serialized to JSON by GsonUtils, and the String[] overload of querySkuDetailsAsync logs an empty
 * payload. Every other method forwards unchanged and either returns the singleton's result or
 * leaves it to the supplied callback.
 */
package com.q1.sdk.business.autotest;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.business.SDKPayApi;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductsDetailResult;

public class SDKOpenPayApi {
    public static void setPayCallback(SDKPayCallback callback) {
        // Registers the receiver of purchase outcomes. This registration is not recorded.
        SDKPayApi.getInstance().setPayCallback(callback);
    }

    public static void pay(PayParams params) {
        SDKPayApi.getInstance().pay(params);
        // params is serialized after the SDK call returns, so the logged JSON reflects its fields
        // as they stand at that point.
        ApiTestingData.setSDKPayDataCall(ApiTestingData.getCurrentMethodName(), GsonUtils.toJson(params));
    }

    public static void querySkuDetailsAsync(String[] params, int type, QueryDetailCallback callback) {
        SDKPayApi.getInstance().querySkuDetailsAsync(params, type, callback);
        // The SKU ids and type are not logged; only the call is recorded, and results reach
        // callback unlogged.
        ApiTestingData.setSDKPayDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static ProductCachedResult getCachedProducts(String[] products) {
        return SDKPayApi.getInstance().getCachedProducts(products);
    }

    public static ProductCachedResult getCachedProducts() {
        // This no-argument overload lets the singleton decide which cached products to report.
        return SDKPayApi.getInstance().getCachedProducts();
    }

    public static void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback) {
        SDKPayApi.getInstance().getBillingConfigAsync(callback);
    }

    public static void setGooglePointsListener(GooglePointsListener listener) {
        SDKPayApi.getInstance().setGooglePointsListener(listener);
    }

    public static void requestGooglePoints(GooglePointsData[] points) {
        SDKPayApi.getInstance().requestGooglePoints(points);
    }

    public static void requestGooglePoints(GooglePointsData[] points, String yGOrderId, int ordersInRequest) {
        // This overload carries yGOrderId and ordersInRequest alongside the points. Neither
        // requestGooglePoints overload is recorded.
        SDKPayApi.getInstance().requestGooglePoints(points, yGOrderId, ordersInRequest);
    }

    public static void querySkuDetailsAsync(PlatformConstants platformId, String[] products, int type,
                                            ResultCallback<ProductsDetailResult> callback) {
        SDKPayApi.getInstance().querySkuDetailsAsync(platformId, products, type, callback);
    }

    public static void querySkuDetails(PlatformConstants platformId, String[] products, int type,
                                       ResultCallback<ProductsDetailResult> callback) {
        // querySkuDetails takes the same arguments as the platform-aware querySkuDetailsAsync and
        // differs only in which SDKPayApi method it reaches.
        SDKPayApi.getInstance().querySkuDetails(platformId, products, type, callback);
    }

    public static ProductsDetailResult getCachedSkuDetails(PlatformConstants platformId, String[] products) {
        return SDKPayApi.getInstance().getCachedSkuDetails(platformId, products);
    }

    public static ProductsDetailResult getCachedSkuDetails(PlatformConstants platformId) {
        return SDKPayApi.getInstance().getCachedSkuDetails(platformId);
    }

    public static void checkPurchase(PlatformConstants platformId, String orderId, int code) {
        SDKPayApi.getInstance().checkPurchase(platformId, orderId, code);
    }

    public static void linkGooglePlay(String orderId) {
        SDKPayApi.getInstance().linkGooglePlay(orderId);
    }

    public static void linkGooglePlaySub(String orderId) {
        SDKPayApi.getInstance().linkGooglePlaySub(orderId);
    }
}

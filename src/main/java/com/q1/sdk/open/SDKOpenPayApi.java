/*
 * Exposes purchase and product-detail operations to game code as static methods. Each one forwards
 * its arguments unchanged to the same-named static method of
 * com.q1.sdk.business.open.SDKOpenPayApi and returns its result as is. No state is kept here. Two
 * families of product query sit side by side. The first takes only product ids and answers through
 * QueryDetailCallback or ProductCachedResult. The second also takes a PlatformConstants value and
 * answers through ResultCallback<ProductsDetailResult> or ProductsDetailResult.
 */
package com.q1.sdk.open;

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

/**
 * Delegate calls are fully qualified because the business class shares this one's simple name.
 */
public class SDKOpenPayApi {
    public static void setPayCallback(SDKPayCallback callback) {
        // pay returns void, so callers get no purchase result from this class directly; the
        // callback set here is handed to the business class.
        com.q1.sdk.business.open.SDKOpenPayApi.setPayCallback(callback);
    }

    public static void pay(PayParams data) {
        com.q1.sdk.business.open.SDKOpenPayApi.pay(data);
    }


    /**
     * 异步调用查询商品详情
     *
     * @param productIds 商品列表
     */
    public static void querySkuDetailsAsync(String[] productIds, int type, QueryDetailCallback queryDetailCallback) {
        // The int type is passed through without validation; its allowed values are defined by the
        // business class.
        com.q1.sdk.business.open.SDKOpenPayApi.querySkuDetailsAsync(productIds, type, queryDetailCallback);
    }


    /**
     * 获取缓存的商品详情
     *
     * @param productIds 商品列表
     */
    public static ProductCachedResult getCachedProducts(String[] productIds) {
        return com.q1.sdk.business.open.SDKOpenPayApi.getCachedProducts(productIds);
    }

    /**
     * 获取缓存的商品详情
     */
    public static ProductCachedResult getCachedProducts() {
        // This no-argument form asks the business class for its cache with no product id list.
        // Which entries come back is decided there.
        return com.q1.sdk.business.open.SDKOpenPayApi.getCachedProducts();
    }

    public static void getBillingConfigAsync(final IQ1Callback<BillingConfigParams> callback) {
        com.q1.sdk.business.open.SDKOpenPayApi.getBillingConfigAsync(callback);
    }


    public static void setGooglePointsListener(GooglePointsListener googlePointsListener) {
        com.q1.sdk.business.open.SDKOpenPayApi.setGooglePointsListener(googlePointsListener);
    }

    /**
     * 请求多个点数
     *
     * @param mList
     */
    public static void requestGooglePoints(GooglePointsData[] mList) {
        // This short overload omits the uId and scene that the three-argument form passes on. Any
        // defaults for them belong to the business class.
        com.q1.sdk.business.open.SDKOpenPayApi.requestGooglePoints(mList);
    }

    /**
     * 请求多个点数
     *
     * @param mList
     * @param uId
     * @param scene
     */
    public static void requestGooglePoints(GooglePointsData[] mList, String uId, int scene) {
        com.q1.sdk.business.open.SDKOpenPayApi.requestGooglePoints(mList, uId, scene);
    }


    public static void querySkuDetailsAsync(PlatformConstants platform, String[] productIds, int type, ResultCallback<ProductsDetailResult> callback) {
        com.q1.sdk.business.open.SDKOpenPayApi.querySkuDetailsAsync(platform, productIds, type, callback);
    }

    /**
     * Takes the same arguments and callback type as querySkuDetailsAsync above and differs only in
     * which business method it reaches.
     */
    public static void querySkuDetails(PlatformConstants platform, String[] productIds, int type, ResultCallback<ProductsDetailResult> callback) {
        com.q1.sdk.business.open.SDKOpenPayApi.querySkuDetails(platform, productIds, type, callback);
    }

    public static ProductsDetailResult getCachedSkuDetails(PlatformConstants platform, String[] productIds) {
        return com.q1.sdk.business.open.SDKOpenPayApi.getCachedSkuDetails(platform, productIds);
    }

    public static ProductsDetailResult getCachedSkuDetails(PlatformConstants platform) {
        return com.q1.sdk.business.open.SDKOpenPayApi.getCachedSkuDetails(platform);
    }

    /**
     * The product id and buy type are taken as given; nothing here ties them to earlier query
     * results.
     */
    public static void checkPurchase(PlatformConstants platformType, String productId, int buyType) {
        com.q1.sdk.business.open.SDKOpenPayApi.checkPurchase(platformType, productId, buyType);
    }

    public static void linkGooglePlay(String productId) {
        com.q1.sdk.business.open.SDKOpenPayApi.linkGooglePlay(productId);
    }

    public static void linkGooglePlaySub(String productId) {
        com.q1.sdk.business.open.SDKOpenPayApi.linkGooglePlaySub(productId);
    }

}

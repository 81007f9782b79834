package com.q1.sdk.business.open;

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
 * sdkpay模块对外API
 *
 */
public class SDKOpenPayApi {

    /**
     * 设置 SDKPayCallback 回调
     *
     * @param sdkPayCallback 支付回调 {@link SDKPayCallback}
     */
    public static void setPayCallback(SDKPayCallback sdkPayCallback) {
        // Apart from forwarding, nothing is done here; the pay callback should be set before pay
        // so that results reach it.
        com.q1.sdk.business.autotest.SDKOpenPayApi.setPayCallback(sdkPayCallback);
    }

    /**
     * 开始支付
     *
     * @param payParams 支付时传入的参数 {@link PayParams}
     */
    public static void pay(PayParams payParams) {
        com.q1.sdk.business.autotest.SDKOpenPayApi.pay(payParams);
    }

    /**
     * 查询商品的详细信息-异步
     *
     * @param productIds  商品ID
     * @param productType 商品的类型
     */
    public static void querySkuDetailsAsync(String[] productIds,
                                            int productType,
                                            QueryDetailCallback callback) {
        // This legacy overload uses QueryDetailCallback; the PlatformConstants overloads below
        // take a ResultCallback instead.
        com.q1.sdk.business.autotest.SDKOpenPayApi.querySkuDetailsAsync(productIds, productType, callback);
    }

    /**
     * 获取缓存的商品的信息
     *
     * @param productIds 商品的ids
     * @return 结果集(含状态，缓存结果)
     */
    public static ProductCachedResult getCachedProducts(String[] productIds) {
        // The return value comes straight from the delegate, so the cached result holds both a
        // status and any cached entries.
        return com.q1.sdk.business.autotest.SDKOpenPayApi.getCachedProducts(productIds);
    }

    /**
     * 获取缓存的商品的信息
     *
     * @return 结果集(含状态，缓存结果)
     */
    public static ProductCachedResult getCachedProducts() {
        // With no ids, the selection is left to the delegate.
        return com.q1.sdk.business.autotest.SDKOpenPayApi.getCachedProducts();
    }

    /**
     * 获取计费配置
     *
     * @param callback 返回获取出来的计费配置 {@link BillingConfigParams}
     */
    public static void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback) {
        com.q1.sdk.business.autotest.SDKOpenPayApi.getBillingConfigAsync(callback);
    }

    /**
     * google重新归属积分的回调
     */
    public static void setGooglePointsListener(GooglePointsListener googlePointsListener) {
        com.q1.sdk.business.autotest.SDKOpenPayApi.setGooglePointsListener(googlePointsListener);
    }

    /**
     * 重新归属积分
     */
    public static void requestGooglePoints(GooglePointsData[] googlePointsDataArray) {
        com.q1.sdk.business.autotest.SDKOpenPayApi.requestGooglePoints(googlePointsDataArray);
    }

    /**
     * 重新归属积分
     * @param googlePointsDataArray 再归属数据集合
     * @param serverId 服务器id
     * @param vmpGroup 重新归属的类型
     */
    public static void requestGooglePoints(GooglePointsData[] googlePointsDataArray, String serverId, int vmpGroup) {
        // serverId and vmpGroup are extra reassignment context; the single-argument overload omits
        // them.
        com.q1.sdk.business.autotest.SDKOpenPayApi.requestGooglePoints(googlePointsDataArray, serverId, vmpGroup);
    }

    /**
     * 查询商品详情异步 <br>
     *
     * @param channelType    支付渠道 <br>
     * @param productIds     商品id
     * @param queryType      商品的类型
     * @param resultCallback 返回商品调用结果
     *                       {@link ResultCallback}
     */
    public static void querySkuDetailsAsync(PlatformConstants channelType,
                                            String[] productIds,
                                            int queryType,
                                            ResultCallback<ProductsDetailResult> resultCallback) {
        com.q1.sdk.business.autotest.SDKOpenPayApi.querySkuDetailsAsync(channelType, productIds, queryType, resultCallback);
    }

    /**
     * 查询商品详情更新缓存结果 <br>
     *
     * @param channelType    支付渠道 <br>
     * @param productIds     商品id
     * @param queryType      商品的类型
     * @param resultCallback 返回商品调用结果
     *                       {@link ResultCallback}
     */
    public static void querySkuDetails(PlatformConstants channelType, String[] productIds,
                                       int queryType,
                                       ResultCallback<ProductsDetailResult> resultCallback) {
        // Unlike querySkuDetailsAsync, this variant is documented as updating the cached result.
        com.q1.sdk.business.autotest.SDKOpenPayApi.querySkuDetails(channelType, productIds, queryType, resultCallback);
    }

    /**
     * 获取商品详情缓存结果 <br>
     *
     * @param channelType 支付渠道 <br>
     * @param productIds  商品id
     * @return 商品调用结果
     */
    public static ProductsDetailResult getCachedSkuDetails(PlatformConstants channelType, String[] productIds) {
        // This returns only cached data and issues no query; call querySkuDetails first to fill
        // the cache.
        return com.q1.sdk.business.autotest.SDKOpenPayApi.getCachedSkuDetails(channelType, productIds);
    }

    /**
     * 获取商品详情缓存结果 <br>
     *
     * @param channelType 支付渠道 <br>
     * @return 商品调用结果
     */
    public static ProductsDetailResult getCachedSkuDetails(PlatformConstants channelType) {
        return com.q1.sdk.business.autotest.SDKOpenPayApi.getCachedSkuDetails(channelType);
    }

    /**
     * 检查购买 <br>
     *
     * @param channelType  支付渠道 <br>
     * @param productId    商品id
     * @param purchaseType 购买类型
     */
    public static void checkPurchase(PlatformConstants channelType, String productId, int purchaseType) {
        // purchaseType is an int code passed through unchecked.
        com.q1.sdk.business.autotest.SDKOpenPayApi.checkPurchase(channelType, productId, purchaseType);
    }

    /**
     * 关联Google Play商品
     */
    public static void linkGooglePlay(String productId) {
        com.q1.sdk.business.autotest.SDKOpenPayApi.linkGooglePlay(productId);
    }
    /**
     * 关联Google Play订阅商品
     */
    public static void linkGooglePlaySub(String productId) {
        com.q1.sdk.business.autotest.SDKOpenPayApi.linkGooglePlaySub(productId);
    }
}

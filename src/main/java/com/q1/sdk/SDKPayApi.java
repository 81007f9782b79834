/*
 * Public payment entry point: a holder-idiom singleton whose methods forward their arguments
 * unchanged to the business-layer SDKPayApi singleton, fetched on each call, and return its result
 * as is. Two families of calls sit side by side. The older calls work from PayParams or a
 * QueryDetailCallback and take no platform. The newer overloads take a PlatformConstants and
 * report through ResultCallback<ProductsDetailResult> or return a ProductsDetailResult directly.
 */
package com.q1.sdk;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductsDetailResult;

public class SDKPayApi {
    public static SDKPayApi getInstance() {
        return SDKPayContainerHandle.SDK_PAY_API;
    }

    /**
     * Holder class initialised once by the JVM on first access, which creates SDK_PAY_API lazily.
     */
    private static final class SDKPayContainerHandle {
        private static final SDKPayApi SDK_PAY_API = new SDKPayApi();
    }

    /**
     * Private, so getInstance is the only way to obtain the facade.
     */
    private SDKPayApi() {

    }

    /**
     * 支付接口
     *
     * @param payParams 支付参数，必须要传递 PayParams
     */
    public void pay(final PayParams payParams) {
        // payParams is forwarded as is; final only stops reassignment inside this method, and no
        // null check happens here.
        com.q1.sdk.business.SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * 支付底层接口查询商品信息
     *
     * @param products 商品列表
     * @param productType 商品类型
     * @param queryDetailCallback 查询商品的回调
     */
    public void querySkuDetailsAsync(String[] products, int productType, final QueryDetailCallback queryDetailCallback){
        // products and productType go through untouched; which productType numbers are accepted is
        // decided in the business layer.
        com.q1.sdk.business.SDKPayApi.getInstance().querySkuDetailsAsync(products, productType, queryDetailCallback);
    }

    /**
     * 获取 sku 详情
     *
     * @param payParams 获取支付订单参数
     * @param resultCallback 回调
     */
    public void querySkuDetails(PayParams payParams, final ResultCallback<PayParams> resultCallback) {
        // The result comes back through resultCallback typed as PayParams, the same type that was
        // passed in.
        com.q1.sdk.business.SDKPayApi.getInstance().querySkuDetails(payParams, resultCallback);
    }

    /**
     * 获取缓存 sku 中的详情
     * @return 商品缓存
     */
    public ProductCachedResult getCachedProducts(String[] skuIds) {
        // Passes skuIds on; the no-argument overload below calls a separate business method that
        // takes no id list.
        return com.q1.sdk.business.SDKPayApi.getInstance().getCachedProducts(skuIds);
    }

    /**
     * 获取缓存 sku 详情结果
     * @return 商品缓存
     */
    public ProductCachedResult getCachedProducts() {
        return com.q1.sdk.business.SDKPayApi.getInstance().getCachedProducts();
    }

    /**
     * 获取配置信息
     * @param callback 获取配置信息的回调
     */
    public void getBillingConfigAsync(final IQ1Callback<BillingConfigParams> callback) {
        com.q1.sdk.business.SDKPayApi.getInstance().getBillingConfigAsync(callback);
    }

    public void queryGooglePointsProducts() {
        com.q1.sdk.business.SDKPayApi.getInstance().queryGooglePointsProducts();
    }

    public void setGooglePointsListener(GooglePointsListener googlePointsListener){
        com.q1.sdk.business.SDKPayApi.getInstance().setGooglePointsListener(googlePointsListener);
    }

    /**
     * The short form passes no role or uid; the overload below adds both, with uid as an int.
     */
    public void requestGooglePoints(GooglePointsData[] googlePointsData) {
        com.q1.sdk.business.SDKPayApi.getInstance().requestGooglePoints(googlePointsData);
    }

    public void requestGooglePoints(GooglePointsData[] googlePointsData, String role, int uid) {
        com.q1.sdk.business.SDKPayApi.getInstance().requestGooglePoints(googlePointsData, role, uid);
    }

    public void querySkuDetailsAsync(PlatformConstants platform, String[] products, int productType, ResultCallback<ProductsDetailResult> detailCallBack){
        com.q1.sdk.business.SDKPayApi.getInstance().querySkuDetailsAsync(platform, products, productType, detailCallBack);
    }

    public void querySkuDetails(PlatformConstants platform, String[] products, int productType, ResultCallback<ProductsDetailResult> resultCallback){
        com.q1.sdk.business.SDKPayApi.getInstance().querySkuDetails(platform, products, productType, resultCallback);
    }

    /**
     * Synchronous: returns the business layer's ProductsDetailResult directly, whereas
     * querySkuDetails and querySkuDetailsAsync deliver theirs through a callback.
     */
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants platform, String[] skuIds) {
        return com.q1.sdk.business.SDKPayApi.getInstance().getCachedSkuDetails(platform, skuIds);
    }

    public ProductsDetailResult getCachedSkuDetails(PlatformConstants platform) {
        return com.q1.sdk.business.SDKPayApi.getInstance().getCachedSkuDetails(platform);
    }

    /**
     * platform, role and the int ts are forwarded unchanged; the method returns nothing.
     */
    public void checkPurchase(PlatformConstants platform, String role, int ts){
        com.q1.sdk.business.SDKPayApi.getInstance().checkPurchase(platform, role, ts);
    }
}

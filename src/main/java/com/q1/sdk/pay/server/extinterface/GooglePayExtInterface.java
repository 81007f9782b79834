package com.q1.sdk.pay.server.extinterface;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;

/**
 * Google 支付扩展接口
 */
public interface GooglePayExtInterface {
    /**
     * 查询 iap 可购买的商品,快速查询，不会请求渠道服
     * 请求失败则取本地缓存，若有缓存则不会返回错误
     * @param productIds 要查询的商品列表
     */
    @Deprecated
    ProductCachedResult getCachedProducts(String[] productIds);
    /**
     * 查询 iap 可购买的缓存商品,快速查询，不会请求渠道服
     * 仅返回本地缓存
     */
    @Deprecated
    ProductCachedResult getCachedProducts();
    /**
     * 查询 iap 可购买的商品详情
     * @param payParams 内购参数
     */
    @Deprecated
    void querySkuDetails(PayParams payParams, ResultCallback<PayParams> resultCallback);

    /**
     * 查询 iap 可购买的商品详情缓存
     * @param productIds 要查询的商品列表
     * @param billType 商品的类型
     */
    @Deprecated
    void querySkuDetailsAsync(String[] productIds, int billType, QueryDetailCallback queryDetailCallback);


    /**
     * GooglePlay 购买额外增值项目
     * @param productId 商品id
     */
    void linkGooglePlay(String productId);

    /**
     * GooglePlay 购买额外增值项目是订阅类
     * @param productId 商品id
     */
    void linkGooglePlaySub(String productId);

    /**
     * 设置 GooglePoints 的回调监听
     * @param googlePointsListener GooglePoints 的回调监听
     */
    void setGooglePointsListener(GooglePointsListener googlePointsListener);

    /**
     * 查询 gp积分 可购买的商品
     */
    void queryGooglePointsProducts();

    /**
     * 请求 gp积分订单
     */
    void requestGooglePoints(GooglePointsData[] data);

    /**
     * 请求 gp积分订单，可以手动传入订单id和请求类型
     */
    void requestGooglePoints(GooglePointsData[] data, String orderId, int reqType);

    /**
     * 异步获取计费配置
     */
    void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback);

}

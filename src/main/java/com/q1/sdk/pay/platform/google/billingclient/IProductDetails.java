package com.q1.sdk.pay.platform.google.billingclient;

import com.android.billingclient.api.BillingClient;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.ProductDetail;

import java.util.List;

/**
 * 类描述：商品详情接口
 */
public interface IProductDetails {

    /**
     * 读取缓存中的商品详情数据到模型
     */
    List<ProductDetail> queryCachedProducts();

    /**
     * 读取缓存中指定商品的详情数据到模型
     */
    List<ProductDetail> queryCachedProducts(String[] skuList);

    /**
     * 实时异步获取对应商品详情
     */
    void queryProductsAsync(BillingClient billingClient, final String[] skuList, String productType, final QueryDetailCallback callback);

    /**
     * 查询商品详情，优先读取缓存
     */
    void queryProducts(BillingClient billingClient, String sku, String productType, QueryDetailCallback callback);

    /**
     * 更新缓存
     */
    void updateCacheProductDetails(BillingClient mBillingClient);

    /**
     * 删除商品缓存
     */
    void deleteCacheProductDetails(BillingClient billingClient, String productId);


}

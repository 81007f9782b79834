/*
 * Payment operations each pay platform module provides: starting a payment, looking up sku details
 * now or asynchronously, reading cached sku details, and checking a purchase.
 */
package com.q1.sdk.pay.server;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductsDetailResult;

public interface PayApi {

    void pay(PayParams payInfo);

    void querySkuDetails(PlatformConstants platfromConstants, String[] skuList, int Type, ResultCallback<ProductsDetailResult> resultCallback);

    /**
     * Takes the same arguments as querySkuDetails and also returns its result through
     * resultCallback.
     */
    void querySkuDetailsAsync(PlatformConstants platfromConstants, String[] skuList, int Type, ResultCallback<ProductsDetailResult> resultCallback);

    ProductsDetailResult getCachedSkuDetails(PlatformConstants platfromConstants);

    /**
     * This overload adds a sku list to the platform lookup.
     */
    ProductsDetailResult getCachedSkuDetails(PlatformConstants platfromConstants, String[] skuList);


    /**
     * Implementations may name these parameters differently; EmptyPayFunSDK calls them type and
     * sdkcode.
     */
    void checkPurchase(PlatformConstants platfromConstants, String orderId, int skuType);
}

/*
 * Joins platform, feature and payment API contracts with a callback setter and the purchase query
 * that PaySDK.onResume calls.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.pay.server.PayApi;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;

/**
 * 各渠道支付需实现的接口
 */
public interface PayPlatformFunIpm extends PlatformSDK, FunSDK, PayApi {

    void setPayCallback(PlatformPayCallback payCallback);

    void queryPurchase();

}

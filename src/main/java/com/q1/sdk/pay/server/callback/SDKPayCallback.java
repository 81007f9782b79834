package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.PayFunSDK;

/**
 * 支付回调接口
 */
public interface SDKPayCallback extends PayFunSDK.PayCallback {

}

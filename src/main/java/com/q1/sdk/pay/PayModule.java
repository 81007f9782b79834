/*
 * Pay module registered under /pay/Server; each added pay callback is wrapped and pushed to every
 * platform through the singleton manager.
 */
package com.q1.sdk.pay;

import com.q1.sdk.pay.server.PayFunSDK;

public class PayModule extends PaySDK<PayPlatformFun, PayFunPlatformManager> {
    @Override
    public void addPayCallback(PayFunSDK.PayCallback payCallback) {
        super.addPayCallback(payCallback);
        manager.setPayListener(new PlatformPayCallbackExecution(this.payCallback));
    }

    @Override
    public PayFunPlatformManager createPlatformManager() {
        return PayFunPlatformManager.getInstance();
    }
}

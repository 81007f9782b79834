/*
 * Base for platform pay modules: it logs under the Q1_PAY tag and keeps the callback passed to
 * setPayCallback in the public payCallback field.
 */
package com.q1.sdk.pay;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;

public abstract class PayPlatformFun extends CheckInitSDK implements PayPlatformFunIpm {
    public PlatformPayCallback payCallback;

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_PAY};
    }

    @Override
    public void setPayCallback(PlatformPayCallback payCallback) {
        this.payCallback = payCallback;
    }
}

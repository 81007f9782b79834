/*
 * Wraps one purchase's PayParams in a Result and sets the inherited result code to "0" when
 * constructed; the params reference never changes.
 */
package com.q1.sdk.pay.server.data;

import com.q1.sdk.common.data.Result;

/**
 * 支付流程信息类，单次支付的数据
 */
public class PayResult extends Result {

    private final PayParams payParams;

    public PayResult(PayParams payParams) {
        this.payParams = payParams;
        setResult("0");
    }

    public PayParams getPayParams() {
        return payParams;
    }
}

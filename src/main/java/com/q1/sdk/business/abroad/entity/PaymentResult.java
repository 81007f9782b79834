/*
 * Adds an integer payment type code to the status fields inherited from Result.
 */
package com.q1.sdk.business.abroad.entity;

import com.q1.sdk.common.data.Result;

@Deprecated
public class PaymentResult extends Result {
    /**
     * 付款类型
     */
    private int mPayType;

    public int getPayType() {
        return mPayType;
    }

    public void setPayType(int payType) {
        mPayType = payType;
    }
}

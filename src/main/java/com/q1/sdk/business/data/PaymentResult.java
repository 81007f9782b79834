/*
 * Payment outcome for onPaymentCallback, adding a pay type to the inherited result code and
 * message.
 */
package com.q1.sdk.business.data;

import com.q1.sdk.common.data.Result;

public class PaymentResult extends Result {
    private int mPayType;

    public int getPayType() {
        return mPayType;
    }

    public void setPayType(int mPayType) {
        this.mPayType = mPayType;
    }

    @Override
    public String toString() {
        // Includes the inherited mResult and mMessage so one log line shows the full outcome.
        return "PaymentResult{" +
                "mPayType=" + mPayType +
                ", mResult=" + mResult +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}

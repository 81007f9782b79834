package com.q1.sdk.callback;

/**
 * 支付回调
 */
public interface IQ1SdkPayCallback {
    /**
     * Called when the payment succeeds (code 1001).
     */
    void onResponse(int code, String message);

    /**
     * Called when the payment fails; code 1 of the SDK is reported as 1003.
     */
    void onErrorResponse(int code, String message);
}

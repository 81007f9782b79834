package com.q1.sdk.callback;

/**
 * Callback for an order detail query that returns an order id or an error code.
 */
public interface IQ1QueryDetailCallback {
    /**
     * 请求成功的回调
     *
     * @param orderId 订单号
     */
    void success(String orderId);

    /**
     * 请求失败的回调
     *
     * @param code 错误码
     */
    void failure(int code);
}

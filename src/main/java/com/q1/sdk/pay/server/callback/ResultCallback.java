/*
 * Generic single-method callback that receives one result value of type T.
 */
package com.q1.sdk.pay.server.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {
    void onResult(T result);
}

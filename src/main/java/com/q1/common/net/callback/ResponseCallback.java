/*
 * Request lifecycle hooks that HttpExecute calls in order: start first, finish last, with the
 * result between them.
 */
package com.q1.common.net.callback;

public interface ResponseCallback<T> {

    void onStart();

    void onFinish();

    void onSuccess(T t);

    /**
     * 接口请求出错
     */
    void onFailure(int httpCode, Throwable error);
}

/*
 * Generic result callback: onSuccess carries a typed payload, onError a code and message.
 */
package com.q1.sdk.common.callback;

public interface IQ1Callback<T> {

    void onSuccess(T msg);

    void onError(int code, String msg);

}

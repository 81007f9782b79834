/*
 * Binding outcome callback: success with the user, an error message, or an account that is already
 * bound.
 */
package com.q1.sdk.callback;

/**
 * 账号绑定回调
 */
public interface IQ1BindingCallback {

    void onSuccess(Q1UserInfo info);

    void onError(String message);

    /**
     * The third-party account is already bound to another user.
     */
    void hasBound();
}

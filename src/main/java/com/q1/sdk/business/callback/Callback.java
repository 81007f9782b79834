/*
 * Callback interface through which the host receives SDK outcomes: login, payment, logout, account
 * binding and real-name authentication results, each on its own method with a result object where
 * one exists.
 */
package com.q1.sdk.business.callback;

import com.q1.sdk.business.data.PaymentResult;
import com.q1.sdk.login.server.data.AuthResult;
import com.q1.sdk.login.server.data.LoginResult;

public interface Callback {

    /**
     * 登录回调
     *
     * @param loginResult
     */
    void onLoginCallback(LoginResult loginResult);

    /**
     * 支付回调
     *
     * @param paymentResult
     */
    void onPaymentCallback(PaymentResult paymentResult);

    /**
     * 退出登录
     */
    void onLogout();

    /**
     * 绑定回调
     *
     * @param loginResult
     */
    void onBindingCallback(LoginResult loginResult);

    /**
     * 实名认证回调
     *
     * @param authResult
     */
    void onAuthCallback(AuthResult authResult);
}

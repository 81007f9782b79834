/*
 * No-op Callback whose four result methods have empty bodies, so every result passed in is
 * dropped.
 */
package com.q1.sdk.business.abroad.callback;

import com.q1.sdk.business.abroad.entity.AuthResult;
import com.q1.sdk.business.abroad.entity.BindingResult;
import com.q1.sdk.business.abroad.entity.LoginResult;
import com.q1.sdk.business.abroad.entity.PaymentResult;

/**
 * Subclass this and override only the callbacks you need; a method left alone ignores its result,
 * even a null one, since the argument is never read.
 */
@Deprecated
public class DefaultCallbackImpl implements Callback {

    /**
     * 授权完成回调
     *
     * @param authResult
     */
    @Override
    public void onAuthCallback(AuthResult authResult) {

    }

    /**
     * 支付完成回调
     *
     * @param paymentResult
     */
    @Override
    public void onPaymentCallback(PaymentResult paymentResult) {

    }

    /**
     * 登录完成回调
     *
     * @param loginResult
     */
    @Override
    public void onLoginCallback(LoginResult loginResult) {

    }

    /**
     * 绑定回调
     *
     * @param bindingResult
     */
    @Override
    public void onBindingCallback(BindingResult bindingResult) {

    }
}

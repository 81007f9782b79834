/*
 * Listener for the results of four flows (authorization, payment, login and binding), each handing
 * its own result object to one method.
 */
package com.q1.sdk.business.abroad.callback;

import com.q1.sdk.business.abroad.entity.AuthResult;
import com.q1.sdk.business.abroad.entity.BindingResult;
import com.q1.sdk.business.abroad.entity.LoginResult;
import com.q1.sdk.business.abroad.entity.PaymentResult;

@Deprecated
public interface Callback {

    void onAuthCallback(AuthResult authResult);

    void onPaymentCallback(PaymentResult paymentResult);

    void onLoginCallback(LoginResult loginResult);

    void onBindingCallback(BindingResult bindingResult);

}

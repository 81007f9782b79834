/*
 * Routes failed login requests to a typed onError. The string "-10000" maps to Q1_NETWORK_ERROR,
 * and other codes go through getLoginErrorType. GuestLoginRequestHelper subclasses it anonymously
 * for both the guest login and the account-selection requests.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.net.CommonResCallbackV2;

/**
 * <p>@desc:登录的响应处理callback</p>
 */
public abstract class LoginResCallbackV2<T extends BaseRespEntityV2> extends CommonResCallbackV2<T> {

    @Override
    protected void onFail(String errorCode, Throwable e) {
        if (TextUtils.equals(errorCode, String.valueOf(-10000))) {
            onError(errorCode, e, LoginErrorType.Q1_NETWORK_ERROR);
        } else {
            LoginErrorType loginErrorType = LoginErrorType.getLoginErrorType(errorCode);
            onError(errorCode, e, loginErrorType);
        }
    }

    public abstract void onError(String errorCode, Throwable e, LoginErrorType loginErrorType);

}

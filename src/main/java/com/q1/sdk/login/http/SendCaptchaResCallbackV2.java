/*
 * Gives failed captcha-sending requests a typed error. A code equal to "-10000" becomes
 * Q1_NETWORK_ERROR, and getSendCaptchaErrorType resolves every other code before the subclass's
 * onError receives the original code, the cause and the mapped type.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.net.CommonResCallbackV2;

/**
 * <p>@desc:验证码请求的响应处理callback</p>
 */
public abstract class SendCaptchaResCallbackV2<T extends BaseRespEntityV2>  extends CommonResCallbackV2<T> {

    @Override
    protected void onFail(String errorCode, Throwable e) {
        if (TextUtils.equals(errorCode, String.valueOf(-10000))) {
            onError(errorCode, e, LoginErrorType.Q1_NETWORK_ERROR);
        } else {
            LoginErrorType loginErrorType = LoginErrorType.getSendCaptchaErrorType(errorCode);
            onError(errorCode, e, loginErrorType);
        }
    }

    public abstract void onError(String errorCode, Throwable e, LoginErrorType sendCaptchaErrorType);
}

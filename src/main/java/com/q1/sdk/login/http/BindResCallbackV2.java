/*
 * Maps the error code of a failed bind request to a LoginErrorType and passes code, cause and type
 * to the subclass's onError. The string "-10000" always becomes Q1_NETWORK_ERROR, and
 * LoginErrorType.getBindErrorType resolves any other code.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.net.CommonResCallbackV2;

public abstract class BindResCallbackV2<T extends BaseRespEntityV2> extends CommonResCallbackV2<T> {

    @Override
    protected void onFail(String errorCode, Throwable e) {
        if (TextUtils.equals(errorCode, String.valueOf(-10000))) {
            onError(errorCode, e, LoginErrorType.Q1_NETWORK_ERROR);
        } else {
            LoginErrorType loginErrorType = LoginErrorType.getBindErrorType(errorCode);
            onError(errorCode, e, loginErrorType);
        }
    }

    public abstract void onError(String errorCode, Throwable e, LoginErrorType loginErrorType);

}

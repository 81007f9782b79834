/*
 * Turns a failed email-binding check into a typed error for the subclass. A code equal to the
 * string "-10000" is reported as Q1_NETWORK_ERROR, and getEmailQueryBindErrorType looks up every
 * other code before the abstract onError receives the code, cause and type.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.net.CommonResCallbackV2;

/**
 * <p>@desc:查询邮箱是否已经绑定的响应处理callback</p>
 */
public abstract class EmailQueryBindResCallbackV2<T extends BaseRespEntityV2> extends CommonResCallbackV2<T> {

    @Override
    protected void onFail(String errorCode, Throwable e) {
        if (TextUtils.equals(errorCode, String.valueOf(-10000))) {
            onError(errorCode, e, LoginErrorType.Q1_NETWORK_ERROR);
        } else {
            LoginErrorType loginErrorType = LoginErrorType.getEmailQueryBindErrorType(errorCode);
            onError(errorCode, e, loginErrorType);
        }
    }

    public abstract void onError(String errorCode, Throwable e, LoginErrorType loginErrorType);

}

/*
 * Email platform of the login module. sending, check and emailQueryBind call RequestHelper
 * directly and translate each reply into the caller's callback, turning LoginErrorType codes into
 * ints. login(email, code) and binding first store the address, code and type in fields, then ask
 * the login module to log in or to bind. The argument-less login() is what reads those fields back
 * and hands them on through platformLoginCallback. logout clears the fields, and the lifecycle
 * hooks do nothing.
 */
package com.q1.sdk.login.platform.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.ParseUtils;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.http.BindResCallbackV2;
import com.q1.sdk.login.http.EmailQueryBindResCallbackV2;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.http.SendCaptchaResCallbackV2;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.data.EmailQueryBindEntity;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.ext.EmailExt;
import com.q1.sdk.module.api.QModuleApi;

/**
 * Email accounts: the code sent to an address, logging in or binding with it, and the binding
 * query. Login and binding run through the login module like the other platforms, so the module's
 * binding flag decides which request the code goes into.
 */
public class EmailSDK extends LoginPlatformFun implements EmailExt {

    /**
     * Held between login(email, code) or binding and the argument-less login(); null after logout
     * and before either is called.
     */
    private String mEmail;
    private String mCaptcha;
    /**
     * 0 for a plain login; binding stores the email type it was given.
     */
    private int mType;

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Email;
    }

    @Override
    public void sending(String email, int type, IQ1Callback<Integer> callback) {
        RequestHelper.emailSending(email, type, new SendCaptchaResCallbackV2<BaseRespEntityV2>() {
            @Override
            public void onNormal(BaseRespEntityV2 data) {
                // Success carries the numeric code of SEND_SUCCESS, not any data from the reply.
                callback.onSuccess(code(LoginErrorType.SEND_SUCCESS));
            }

            @Override
            public void onError(String errorCode, Throwable e, LoginErrorType type) {
                // The message is the type's localized text; the errorCode string and the Throwable
                // are not passed to the caller.
                callback.onError(code(type), type.getMultiLanguage().getLanguage());
            }
        });
    }

    @Override
    public void check(String email, String code, IQ1Callback<Integer> callback) {
        RequestHelper.emailCheck(email, code, new BindResCallbackV2<BaseRespEntityV2>() {
            @Override
            public void onNormal(BaseRespEntityV2 data) {
                // A passing check reports the numeric code of BIND_SUCCESS.
                callback.onSuccess(code(LoginErrorType.BIND_SUCCESS));
            }

            @Override
            public void onError(String errorCode, Throwable e, LoginErrorType type) {
                callback.onError(code(type), type.getMultiLanguage().getLanguage());
            }
        });
    }

    @Override
    public void emailQueryBind(String email, int type, IQ1Callback<String> callback) {
        RequestHelper.emailQueryBind(email, new EmailQueryBindResCallbackV2<EmailQueryBindEntity>() {
            @Override
            public void onNormal(EmailQueryBindEntity data) {
                // The raw JSON result is passed on as its JSON text, or as an empty string when
                // the reply has no result.
                callback.onSuccess(data.getResult() == null ? "" : data.getResult().toString());
            }

            @Override
            public void onError(String errorCode, Throwable e, LoginErrorType type) {
                callback.onError(code(type), type.getMultiLanguage().getLanguage());
            }
        });
    }

    /**
     * The third argument is the EmailType of the binding (SDKLoginApi passes type.getType()).
     */
    @Override
    public void binding(String email, String code, int type) {
        // The fields are set before the module call so that they are already in place when login()
        // next reads them.
        hold(email, code, type);
        loginModule().bindingThird(getPlatform());
    }

    @Override
    public void login(String email, String code) {
        hold(email, code, 0);
        loginModule().login(getPlatform());
    }

    /**
     * Hands the held address and code to the module's platform callback, which sends them to the
     * server as a login or a binding.
     */
    @Override
    public void login() {
        // If either value is missing, for example after logout or before any email was stored,
        // login() fails with code 1002 and Q1_FUNC_PARAMETER_EMPTY, and no parameters are built.
        if (TextUtils.isEmpty(mEmail) || TextUtils.isEmpty(mCaptcha)) {
            platformLoginCallback.onFailed(new LoginError(getPlatform(), "1002", "email or code is empty",
                    LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }
        // The type travels with the parameters, so a binding carries its email type while a plain
        // login carries 0.
        platformLoginCallback.onSucceed(new LoginParams.LoginParamsBuilder()
                .constants(getPlatform())
                .email(mEmail)
                .captcha(mCaptcha)
                .type(mType)
                .build());
    }

    @Override
    public void logout() {
        // Clears all three fields, so a later login() fails until new values are stored.
        hold(null, null, 0);
    }

    private void hold(String email, String code, int type) {
        mEmail = email;
        mCaptcha = code;
        mType = type;
    }

    /**
     * The module is looked up by its path on every call rather than kept in a field.
     */
    private static LoginFunSDKModule<?, ?> loginModule() {
        return QModuleApi.getModule("/login/Server");
    }

    private static int code(LoginErrorType type) {
        // -1 is the default given to ParseUtils.stringToInt for a type code that does not parse as
        // a number.
        return ParseUtils.stringToInt(type.getCode(), -1);
    }

    /**
     * requestApi and the lifecycle hooks below do nothing for this platform.
     */
    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

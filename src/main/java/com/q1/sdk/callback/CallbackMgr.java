/*
 * Holds one process-wide listener per SDK event kind in static fields and turns internal login,
 * binding, pay, product and share outcomes into calls on those listeners. Each register or set
 * method replaces the stored listener, so only the last one registered receives events. Each
 * dispatch method does nothing when its listener is null, so events raised before registration are
 * dropped, not queued. Login and binding successes convert the internal UserInfo into a Q1UserInfo
 * carrying the session, the numeric user id and the configured pid, and some failure codes are
 * remapped before delivery.
 */
package com.q1.sdk.callback;

import android.text.TextUtils;

import com.q1.sdk.SDKApi;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.open.SDKOpenUnitedApi;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.support.Q1SDKWrapper;

public class CallbackMgr {

    public static IQ1SdkLoginCallback sLoginCallback;
    public static IQ1SdkPayCallback sPayCallback;
    /**
     * Kept apart from sLoginCallback even though it has the same interface; only its onSwitch is
     * called here.
     */
    public static IQ1SdkLoginCallback switchCallback;
    public static IQ1BindingCallback sBindingCallback;
    public static IQ1SdkProductsInfoCallback productsInfoCallback;
    public static IQ1ShareCallback shareCallback;

    public static void registerLoginCallback(IQ1SdkLoginCallback loginCallback) {
        sLoginCallback = loginCallback;
    }

    public static void registerPayCallback(IQ1SdkPayCallback payCallback) {
        sPayCallback = payCallback;
    }

    public static void registerBindingCallback(IQ1BindingCallback callback) {
        sBindingCallback = callback;
    }

    public static void registerSwitchCallback(IQ1SdkLoginCallback callback) {
        switchCallback = callback;
    }

    public static void registerProductsInfo(IQ1SdkProductsInfoCallback callback) {
        productsInfoCallback = callback;
    }


    public static void dispatchSwitchAccount() {
        if (switchCallback != null) {
            switchCallback.onSwitch("");
        }
    }

    public static void dispatchLoginSuc(UserInfo info) {
        if (sLoginCallback != null) {
            // Integer.parseInt throws NumberFormatException when the stored user id is not a
            // decimal int, and the listener is then never called.
            Q1UserInfo userInfo = new Q1UserInfo(info.getSession(), Integer.parseInt(info.getUserId()),
                    SDKApi.getInstance().getConfiguration().getPid());
            userInfo.setOpenInfo(info.getOpenInfo());
            sLoginCallback.onLogin(userInfo);
            // The AW channel review init runs after the game's onLogin, and only when a login
            // listener is registered.
            if (Q1SDKWrapper.getChannelType() == ChannelType.CHANNEL_AW.getChanelCode()) {
                SDKOpenUnitedApi.reviewInit();
            }
        }

    }

    public static void dispatchLoginFailed(int code, String msg) {
        if (sLoginCallback == null) {
            return;
        }

        // msg must be non-null; a message equal to the localized login_response_cancel text is
        // reported as 2002 whatever code was passed.
        if (msg.equals(Q1SDKWrapper.getString("login_response_cancel"))) {
            sLoginCallback.onError(2002, msg);
        } else {
            sLoginCallback.onError(code, msg);
        }
    }


    public static void dispatchBindingFailed(LoginError e) {
        if (sBindingCallback == null) {
            return;
        }
        // A server error code matching Q1SER_100301403 goes to hasBound instead of onError;
        // TextUtils.equals also tolerates a null code.
        if (TextUtils.equals(e.getErrorCode(), LoginErrorType.Q1SER_100301403.getCode())) {
            sBindingCallback.hasBound();
        } else {
            sBindingCallback.onError(e.getTipMessage());
        }
    }

    public static void dispatchBindingSuc(LoginResult result) {
        if (sBindingCallback == null) {
            return;
        }
        // Builds the bound user from the stored user info, which must already hold the session and
        // a numeric user id.
        UserInfo userInfo = UserSpUtils.getUserInfo();
        Configuration config = SDKApi.getInstance().getConfiguration();
        Q1UserInfo info = new Q1UserInfo(userInfo.getSession(), Integer.parseInt(userInfo.getUserId()), config.getPid());
        info.setOpenInfo(userInfo.getOpenInfo());
        sBindingCallback.onSuccess(info);
    }

    public static void dispatchPaySuc(PayResult payResult) {
        if (sPayCallback != null) {
            // Success is always reported as 1001 with the server message.
            sPayCallback.onResponse(1001, payResult.getMessage());
        }
    }

    public static void dispatchPayFailed(int code, String msg) {
        if (sPayCallback == null) {
            return;
        }
        if (code == 1) { // 错误码 1 映射为 1003

            sPayCallback.onErrorResponse(1003, msg);
        } else {
            // Any other code, including 0 or a negative one, passes through unchanged.
            sPayCallback.onErrorResponse(code, msg);
        }

    }

    public static void dispatchGetProductsInfoSuc(String data) {
        if (productsInfoCallback == null) {
            return;
        }
        productsInfoCallback.onSuccess(data);
    }

    public static void dispatchGetProductsInfoFailed(int code, String msg) {
        if (productsInfoCallback == null) {
            return;
        }
        productsInfoCallback.onError(code, msg);
    }

    public static void setShareCallback(IQ1ShareCallback callback) {
        shareCallback = callback;
    }

    public static void dispatchShareSuc() {
        if (shareCallback != null) {
            shareCallback.onSuccess();
        }
    }

    public static void dispatchShareFailed(String msg) {
        if (shareCallback != null) {
            shareCallback.onError(msg);
        }
    }

    public static void dispatchShareCancel() {
        if (shareCallback != null) {
            shareCallback.onCancel();
        }
    }
}

/*
 * Hands login outcomes to a wrapped LoginFunSDK.LoginCallback. Success and error results are
 * posted to the main thread, shown as a toast, logged as either a binding or a login, and then
 * passed to the wrapped callback if one was given. Logout is passed on directly, on the caller's
 * thread. The wrapped callback may be null; then only the toast and the log happen.
 */
package com.q1.sdk.login.server.callback;

import android.os.Handler;
import android.os.Looper;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;

/**
 * <p>
 * Wraps a user operation callback and forwards login, binding and logout
 * results to it on the main thread.
 *
 */
public class ComLoginCallback extends Q1Object.Q1LoginObject implements LoginFunSDK.LoginCallback {

    /**
     * Bound to the main looper, so both posted blocks run on the UI thread whatever thread
     * reported the result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ComLoginCallback(LoginFunSDK.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    private LoginFunSDK.LoginCallback loginCallback;

    @Override
    public void onSuccess(final LoginResult result) {
        // The toast and the forwarding both sit inside the post so they run on the UI thread. The
        // binding flag only changes the log text; both branches pass the same result on.
        handler.post(() -> {
            ToastUtils.showTips(result.getMessage());
            if (result.isBinding()) {
                SDKLogger.d("回调绑定成功:" + result.getMessage());
                if (loginCallback != null) {
                    loginCallback.onSuccess(result);
                }
            } else {
                SDKLogger.d("回调登陆成功:" + result.getMessage());
                if (loginCallback != null) {
                    loginCallback.onSuccess(result);
                }
            }
        });

    }

    @Override
    public void onError(final LoginError e) {
        handler.post(() -> {
            // The tip is shown as "[code]tip". For example, error code 1002 with tip "timeout"
            // shows "[1002]timeout".
            ToastUtils.showTips("[" + e.getErrorCode() + "]" + e.getTipMessage());
            LoginResult result = new LoginResult(e.getConstants());
            result.setResult(e.getErrorCode());
            result.setLoginType(e.getConstants().getPlatformCode());
            result.setMessage(e.getErrorMessage());
            if (e instanceof BindingError) {
                if (loginCallback != null) {
                    SDKLogger.i("回调绑定失败:" + e.getErrorCode() + ":" + e.getTipMessage() + ":" + e.getErrorMessage());
                    loginCallback.onError(e);
                }
            } else {
                if (loginCallback != null) {
                    SDKLogger.i("回调登陆失败:" + e.getErrorCode() + ":" + e.getTipMessage() + ":" + e.getErrorMessage());
                    loginCallback.onError(e);
                }
            }
        });
    }

    @Override
    public void onLogout() {
        // This one is not posted, unlike onSuccess and onError, so the wrapped onLogout runs on
        // whichever thread calls this method.
        SDKLogger.d("回调登出");
        if (loginCallback != null) {
            loginCallback.onLogout();
        }
    }

}

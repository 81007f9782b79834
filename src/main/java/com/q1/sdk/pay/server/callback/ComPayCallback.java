/*
 * Wraps a caller's PayCallback so that each success or error is logged, shown as a toast and then
 * passed on. Each method logs on the calling thread, then posts a task to a main-looper Handler;
 * that task shows the toast, logs again and calls the wrapped callback if one was given.
 */
package com.q1.sdk.pay.server.callback;

import android.os.Handler;
import android.os.Looper;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;

public class ComPayCallback extends Q1Object.Q1PayObject implements PayFunSDK.PayCallback {

    private PayFunSDK.PayCallback payCallback;
    /**
     * Bound to the main looper, so the toast and the wrapped callback run on the UI thread
     * whichever thread reported the result.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ComPayCallback(PayFunSDK.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onSuccess(final PayResult result) {
        // result is dereferenced here before posting, so a null result throws on the caller's
        // thread and nothing is posted.
        SDKLogger.d("回调登陆成功:" + result.getMessage());
        handler.post(() -> {
            // 弹出Toast
            ToastUtils.showTips(result.getMessage());
            SDKLogger.i("PayCallback onSuccess:" + result);
            if (payCallback != null) {
                payCallback.onSuccess(result);
            }
        });

    }

    @Override
    public void onError(final PayError e) {
        SDKLogger.d("回调支付失败:" + e.getErrorCode() + ":" + e.getTipMessage() + ":" + e.getErrorMessage());
        handler.post(() -> {
            // 弹出Toast
            ToastUtils.showTips("[" + e.getErrorCode() + "]" + e.getTipMessage());
            SDKLogger.i("PayCallback onError:" + e.getErrorMessage());
            if (payCallback != null) {
                payCallback.onError(e);
            }
        });
    }
}

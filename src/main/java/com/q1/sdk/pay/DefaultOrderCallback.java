/*
 * Turns order request results into success or retry decisions. A response with an order id reports
 * success and calls orderSuc, then urlSuc. A missing id, or any failure other than
 * Q1SER_100501211, schedules a retry on the main thread. After four retries, or at once on that
 * one error type, it reports the failure, notifies PayCallback and calls orderFail. Subclasses
 * supply startRetry to resend the same order with this instance.
 */
package com.q1.sdk.pay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;

/**********************************************************************************************
 * <p>
 * DefaultOrderCallback.java
 * <p>
 * <p>提交订单操作的回调的重试机制。
 **********************************************************************************************/
public abstract class DefaultOrderCallback<T> extends CommonResCallbackV1<OrderEntity> {
    /**
     * One original attempt plus four retries gives five requests before the order is given up.
     */
    private static final int MAX_RETRY_COUNT = 4;
    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1 * 1000L;
    /**
     * Shared by all instances and bound to the main looper, so startRetry and the final failure
     * callbacks run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Per-instance and never reset, so reusing one instance for another order would continue the
     * old count.
     */
    private int retryCount = 0;
    private PayParams paymentInfo;

    public DefaultOrderCallback(PayParams paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void onNormal(OrderEntity result) {
        if (result != null && !TextUtils.isEmpty(result.getOrderid())) {
            paymentInfo.setSdkOrderID(result.getOrderid());
            SDKReporterUtils.payOrderSuc(paymentInfo.platformConstants.getPlatformTag(),
                    PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
            orderSuc(result.getOrderid());
            urlSuc(result.getUrl());
        } else {
            // 返回无orderId
            retryOrder(new PayError(paymentInfo.getPlatformConstants(),
                    "1001", "Apply order failed, sdk orderId is null.", PayErrorType.PAY_ORDER_ERROR));
        }
    }

    @Override
    public void onFail(String code, Throwable t) {
        PayErrorType payErrorType;
        if (TextUtils.equals(code, String.valueOf(-10000))) {
            payErrorType = PayErrorType.Q1_NETWORK_ERROR;
        } else {
            payErrorType = PayErrorType.getServerPayErrorType(code);
        }
        // The Throwable is dereferenced for its message, so onFail needs a non-null t.
        PayError payError = new PayError(paymentInfo.getPlatformConstants(), code,
                t.getMessage(), payErrorType);
        // This error type ends the order at once without any retry; every other type goes to
        // retryOrder.
        if (TextUtils.equals(payErrorType.getCode(), PayErrorType.Q1SER_100501211.getCode())) {
            SDKReporterUtils.payOrderFail(paymentInfo.platformConstants.getPlatformTag(),
                    payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(),
                    payError.getErrorMessage(), PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
            SDKLogger.w("SDK平台下单失败, 失败原因是 : " + payError.getErrorMessage());
            orderFail(payError.getErrorMessage());
        } else {
            retryOrder(payError);
        }
    }

    private void retryOrder(final PayError payError) {
        // The delay uses the count already spent: successive failures wait 0, 1, 2, 3 and then 4
        // seconds, and the fifth failure, with retryCount at 4, reaches the else branch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (retryCount < MAX_RETRY_COUNT) {
                    // Pre-increment means startRetry receives 1 to 4, and the log after it shows
                    // the updated count.
                    startRetry(++retryCount);
                    SDKLogger.d("重试提交SDK平台订单" + ", 重试次数 = " + retryCount + ", 失败原因是 ：" + payError.getErrorMessage());
                } else {
                    SDKReporterUtils.payOrderFail(paymentInfo.platformConstants.getPlatformTag(),
                            payError.getErrorCode(), payError.getZhTipMessage(), payError.getDevCode(),
                            payError.getErrorMessage(), PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
                    PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                    SDKLogger.w("SDK平台下单失败, 失败原因是 : " + payError.getErrorMessage());
                    orderFail(payError.getErrorMessage());
                }
            }
        }, retryCount * RECONNECT_TIMER_START_MILLISECONDS);
    }

    protected abstract void startRetry(int retryCount);

    protected abstract void orderSuc(String sdkOrderId);

    /**
     * Optional hook given the URL from the order response; it does nothing unless a subclass
     * overrides it.
     */
    protected void urlSuc(String url) {

    }

    protected abstract void orderFail(String error);

}

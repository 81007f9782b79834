/*
 * Places a platform payment order. order builds a retrying callback and picks a path by payment
 * platform, and most paths reach beginOrder, which reports the attempt and sends the PayParams
 * fields through PayRequest.order. When the server returns an SDK order id, the callback stores it
 * on the PayParams, rebuilds its extra data and hands it to the platform SDK found by
 * PayFunPlatformManager, which starts the actual payment. Failed requests are retried by
 * DefaultOrderCallback, which calls startRetry and so re-enters beginOrder with retry set.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.server.EmptyPayFunSDK;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.extinterface.GooglePayExtInterface;
import com.q1.sdk.pay.server.extinterface.OneStorePayExtInterface;
import com.q1.sdk.report.SDKReporterUtils;

public class ApplyOrder extends Q1Object.Q1PayObject {

    public static void order(final PayParams paymentInfo) {
        // The callback keeps its own retry counter, so startRetry passes this same object back
        // rather than a new one; a fresh callback would start counting from zero again.
        final DefaultOrderCallback<OrderEntity> callback = new DefaultOrderCallback<OrderEntity>(paymentInfo) {
            @Override
            protected void startRetry(int retryCount) {
                beginOrder(paymentInfo, this, true);
            }

            @Override
            protected void orderSuc(String sdkOrderId) {
                SDKLogger.d("成功提交SDK平台订单, SDK订单号 = " + sdkOrderId);
                // The extra is rebuilt from paymentInfo only after the SDK order id has been
                // stored on it, and the platform pay call comes last.
                paymentInfo.setSdkOrderID(sdkOrderId);
                paymentInfo.setExtra(PayParamsHelper.wrapperOrderInfo(paymentInfo));
                PayPlatformFun payPlatform = PayFunPlatformManager.getInstance().findSDK(paymentInfo.platformConstants);
                payPlatform.pay(paymentInfo);
            }

            @Override
            protected void orderFail(String error) {

            }
        };
        // A missing /pay/Server module is replaced by EmptyPayFunSDK, so fundPlatformExt below is
        // always called on a non-null object.
        PayFunSDKModule paySDK = (PayFunSDKModule) QModuleApi.getModule("/pay/Server");
        if (paySDK == null) {
            paySDK = new EmptyPayFunSDK();
        }
        switch (paymentInfo.getPlatformConstants()) {
            case GOOGLE:
                SDKLogger.d("开始查询商品详情（金额货币）");
                paymentInfo.setIsThirdPay("0");
                // In this branch the order is placed only from the querySkuDetails callback, so no
                // order is submitted unless the extension is a GooglePayExtInterface.
                DynamicApi googlePayExt = paySDK.fundPlatformExt(PlatformConstants.GOOGLE);
                if (googlePayExt instanceof GooglePayExtInterface) {
                    GooglePayExtInterface googlePay = (GooglePayExtInterface) googlePayExt;
                    googlePay.getBillingConfigAsync(null);
                    // 查询完商品详情后再提交订单
                    googlePay.querySkuDetails(paymentInfo, new ResultCallback<PayParams>() {
                        @Override
                        public void onResult(PayParams params) {
                            // The params handed to the callback are not read; the original
                            // paymentInfo is ordered with retry false, so this first attempt is
                            // reported.
                            beginOrder(paymentInfo, callback, false);
                        }
                    });
                }
                break;
            case OneStore:
                // An isThirdPay value of "0" places an SDK order here; any other value hands
                // paymentInfo straight to the OneStore extension's thirdPay, with no SDK order
                // placed.
                if (TextUtils.equals(paymentInfo.getIsThirdPay(), "0")) {
                    beginOrder(paymentInfo, callback, false);
                } else {
                    DynamicApi oneStoreThirdPay = paySDK.fundPlatformExt(PlatformConstants.OneStore);
                    if (oneStoreThirdPay instanceof OneStorePayExtInterface) {
                        ((OneStorePayExtInterface) oneStoreThirdPay).thirdPay(paymentInfo);
                    }
                }
                break;
            default:
                paymentInfo.setIsThirdPay("0");
                beginOrder(paymentInfo, callback, false);
                break;
        }
    }

    private static void beginOrder(PayParams paymentInfo, CommonResCallbackV1<OrderEntity> callback, boolean retry) {
        SDKLogger.d("开始提交SDK平台订单");
        // Reporting is skipped on retries, so one purchase produces one payOrder report however
        // many times the request is resent.
        if (!retry) {
            SDKReporterUtils.payOrder(paymentInfo.platformConstants.getPlatformTag(),
                    PayParamsHelper.wrapperPayExtraToMap(paymentInfo));
        }
        startOrder(paymentInfo, callback);
    }

    private static void startOrder(PayParams payParams, CommonResCallbackV1<OrderEntity> callback) {
        // An empty bankCode is sent when the order is placed from this class.
        startOrder(payParams, "", callback);
    }

    /**
     * Public overload that lets callers supply a bankCode; every other order argument is read from
     * paymentInfo in the order PayRequest.order expects.
     */
    public static void startOrder(PayParams paymentInfo, String bankCode, CommonResCallbackV1<OrderEntity> callback) {
        PayRequest.order(paymentInfo.platformConstants,
                paymentInfo.serverId,
                paymentInfo.userId,
                paymentInfo.roleId,
                paymentInfo.money,
                paymentInfo.orderItem,
                paymentInfo.orderNo,
                paymentInfo.orderSign,
                paymentInfo.currencyType,
                paymentInfo.payNotifyUrl,
                paymentInfo.developerPayload,
                paymentInfo.googlePayType,
                bankCode, paymentInfo.getOrderExts(),
                callback);
    }
}

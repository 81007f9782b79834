/*
 * Carries a Google Play alternative-billing choice through to payment. It puts the external
 * transaction token and country state into the order extras, places a second order with the
 * server, opens the returned URL in a web view and reports through PayCallback. Success comes
 * either from a PAYEND JS callback while the page is open or, once the page closes, from polling
 * the server's order status through PayResultHandler. The shared state is the PayParams cached
 * under the SDK order id: onNormal stores it, PAYEND marks it PURCHASED, and onClose reads that
 * state to decide whether to poll.
 */
package com.q1.sdk.pay.platform.google.util;

import android.text.TextUtils;

import com.android.billingclient.api.UserChoiceDetails;
import com.q1.common.net.callback.BaseResponseCallback;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.pay.ApplyOrder;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.handler.PayResultHandler;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.platform.google.cache.GoogleCacheFactory;
import com.q1.sdk.pay.server.data.OrderExts;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.window.WebViewManager;
import com.q1.sdk.window.callback.WebViewCallback;
import com.q1.sdk.window.widgets.webview.WebAppInterface;

public class GoogleThirdPay extends Q1Object.Q1PayObject {
    /**
     * paymentInfo is changed in place and captured by every nested callback, so all later reports
     * carry the token, extras and SDK order id set here.
     */
    public static void userSelectedAlternativeBilling(UserChoiceDetails details, final PayParams paymentInfo, String thirdPayType) {
        final String externalTransactionToken = details.getExternalTransactionToken();
        // Without a token there is nothing to send the server, so the flow fails with code 1002
        // and no order is placed.
        if (TextUtils.isEmpty(externalTransactionToken)) {
            PayCallback.with(paymentInfo.getPlatformConstants())
                    .params(paymentInfo)
                    .fail(new PayError(paymentInfo.getPlatformConstants(), "1002", "开发者提示：谷歌三方支付回调的token为空", PayErrorType.GOOGLE_PAY_FAIL));
            return;
        }

        String userCountryCode = Q1CacheUtils.getSPreferencesData("UserCountryCode", String.class);
        // The empty-string default lets the check below fall back to "DELHI" when no state has
        // been cached.
        String countryState = Q1CacheUtils.getSPreferencesData("UserCountryStateCode", String.class, "");

        OrderExts exts = new OrderExts();
        // Reusing the caller's extras keeps any fields it already set; the new ones are written on
        // top.
        if (paymentInfo.getOrderExts() != null) {
            exts = paymentInfo.getOrderExts();
        }
        exts.setPayStoreType("1");
        exts.setThirdPayData(externalTransactionToken);
        exts.setCountryState(TextUtils.isEmpty(countryState) ? "DELHI" : countryState);
        // Signing is called only after the store type, token and country state have been set,
        // using the order's own signature.
        exts.sign(paymentInfo.getOrderSign());
        // The external token doubles as the platform order id for this order.
        paymentInfo.setPlatformOrderId(externalTransactionToken);
        paymentInfo.setOrderExts(exts);

        // The third-party pay type is sent as the bank code with a "GP_" prefix.
        ApplyOrder.startOrder(paymentInfo,
                "GP_" + thirdPayType,
                new CommonResCallbackV1<OrderEntity>() {
                    @Override
                    public void onFail(String code, Throwable t) {
                        // Code "-10000" is reported as a network error; any other code is mapped
                        // through the server error table.
                        PayErrorType payErrorType = TextUtils.equals(code, String.valueOf(-10000))
                                ? PayErrorType.Q1_NETWORK_ERROR
                                : PayErrorType.getServerPayErrorType(code);
                        PayError args = new PayError(paymentInfo.getPlatformConstants(), code, t.getMessage(), payErrorType);
                        PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(args);
                    }

                    @Override
                    public void onNormal(OrderEntity orderEntity) {
                        // The SDK order id is replaced only when the server sends a non-empty one,
                        // so an empty reply keeps the earlier id as the cache key.
                        if (!TextUtils.isEmpty(orderEntity.getOrderid())) {
                            paymentInfo.setSdkOrderID(orderEntity.getOrderid());
                        }
                        // Without a URL there is no page to open, so the order fails here even
                        // though the server accepted it.
                        if (TextUtils.isEmpty(orderEntity.getUrl())) {
                            PayCallback.with(paymentInfo.getPlatformConstants())
                                    .params(paymentInfo)
                                    .fail(new PayError(paymentInfo.getPlatformConstants(), "1002", "开发者提示：谷歌三方支付二次下单成功，但是返回的url为空", PayErrorType.GOOGLE_PAY_FAIL));
                            return;
                        }

                        //二次下单成功后，把整个paymentInfo的对象缓存起来，关闭页面时据此判断是否已支付
                        GoogleCacheFactory.getGooglePurchase().set(paymentInfo.getSdkOrderID(), paymentInfo);
                        WebViewManager.openWebView(orderEntity.getUrl(), new WebViewCallback() {
                            @Override
                            public void onFunction(WebAppInterface.JSFunction function) {
                                // Only PAYEND counts; other JS functions leave the payment open.
                                if (function == WebAppInterface.JSFunction.PAYEND) {
                                    SDKLogger.d("js回调支付成功uppay");
                                    //改变paymentInfo里面的支付状态为已支付
                                    paymentInfo.setState(PayParams.State.PURCHASED);
                                    // The object is stored again so that onClose finds the
                                    // PURCHASED state under the same key.
                                    GoogleCacheFactory.getGooglePurchase().set(paymentInfo.getSdkOrderID(), paymentInfo);
                                    PayCallback.with(paymentInfo.getPlatformConstants())
                                            .params(paymentInfo)
                                            .end();
                                }
                            }

                            @Override
                            public void onClose() {
                                // If PAYEND already ended the payment, polling is skipped so
                                // success is not reported twice.
                                if (GoogleCacheFactory.getGooglePurchase().get(paymentInfo.getSdkOrderID()).getState() == PayParams.State.PURCHASED) {
                                    SDKLogger.d("因为js回调支付成功uppay，不再轮询订单状态");
                                    return;
                                }
                                SDKLogger.d("开始轮询订单状态");
                                // PayResultHandler calls onCountDownContinue for each status
                                // query; it is started with the value 5000L.
                                new PayResultHandler(new PayResultHandler.IGetPayResult() {
                                    @Override
                                    public void onCountDownContinue(PayResultHandler.IPayResult payResult) {
                                        PayRequest.orderStatus(
                                                paymentInfo.orderNo,
                                                new BaseResponseCallback<String>() {
                                                    @Override
                                                    public void onSuccess(String dataString) {
                                                        // Only the string "1" means paid; any other reply
                                                        // counts as not paid.
                                                        if (TextUtils.equals(dataString, "1")) {
                                                            payResult.onPayResult(true);
                                                            PayCallback.with(paymentInfo.getPlatformConstants())
                                                                    .params(paymentInfo)
                                                                    .end();
                                                        } else {
                                                            // A cancel is reported only when onPayResult(false)
                                                            // returns true; otherwise nothing is reported on
                                                            // this query.
                                                            if (payResult.onPayResult(false)) {
                                                                PayError cancelEntity = new PayError(paymentInfo.getPlatformConstants(), "1002", "开发者提示：轮询查询三方支付结果，未支付成功==" + dataString, PayErrorType.GOOGLE_PAY_CANCEL);
                                                                PayCallback.with(paymentInfo.getPlatformConstants())
                                                                        .params(paymentInfo)
                                                                        .cancel(cancelEntity);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int errorcode, Throwable t) {
                                                        // A failed status request is handled like an unpaid
                                                        // reply, and its int error code goes into the cancel
                                                        // error.
                                                        if (payResult.onPayResult(false)) {
                                                            PayError cancelEntity = new PayError(paymentInfo.getPlatformConstants(), errorcode, "开发者提示：轮询查询三方支付结果，未支付成功==" + t.getMessage(), PayErrorType.GOOGLE_PAY_CANCEL);
                                                            PayCallback.with(paymentInfo.getPlatformConstants())
                                                                    .params(paymentInfo)
                                                                    .cancel(cancelEntity);
                                                        }
                                                    }
                                                });
                                    }
                                }).onStart(5000L);
                            }
                        });
                    }
                });
    }
}

/*
 * Handles Google Billing failures by choosing a recovery: a service-connection dialog, a
 * payment-exception dialog, a re-check and consumption of existing purchases, dropping a cached
 * product detail, or opening a configured web page. The static sSdkOrderId lets each guarded
 * method start a recovery only once per SDK order id, until a refusal or final failure clears it.
 * A false return means nothing was started. Each retry goes through retryPay, which applies the
 * optional debounce in isRetry and then either restarts GoogleSDK.pay with the retry flag set or
 * fails the order through PayCallback.
 */
package com.q1.sdk.pay.platform.google.retry;

import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.utils.ParseUtils;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.PayPlatformFun;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.platform.google.GoogleSDK;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientUtils;
import com.q1.sdk.pay.platform.google.ui.BillingServiceDialog;
import com.q1.sdk.pay.platform.google.ui.BillingServiceUpdateDialog;
import com.q1.sdk.pay.platform.google.ui.PaymentExceptionDialog;
import com.q1.sdk.pay.platform.google.util.WebType;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.window.WebViewManager;

import java.util.HashMap;

/**
 * 重试启动 Google 重定向付款类
 */
public abstract class BillingClientRetry extends Q1Object.Q1PayObject {
    private static final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";
    /**
     * Result codes delivered by refreshPurchasesAsync and switched on in purchaseConsume2Pay.
     */
    public static final int PAY_RETRY = 0;
    public static final int NOT_PAY_RETRY = 1;
    public static final int PAY_SUCCESS = 2;
    /**
     * Set once the update dialog has been shown and never reset in this class, so that dialog
     * appears at most once per process.
     */
    private static boolean isShowServiceUpdated = false;

    /**
     * SDK order id a recovery has already been started for. It is shared by all guarded methods,
     * so once one method claims an order the others return false for it too.
     */
    private static String sSdkOrderId;
    /**
     * Time of the last accepted retry. It starts at class load, so with the debounce on, a retry
     * inside the window after class load is also refused.
     */
    private static long updatePayRetryTime = System.currentTimeMillis();

    /**
     * 连接服务弹窗（用于 BillingClient 异常抛出，表明当前 Google 服务断开连接的提示）
     * <p>
     * 点击重试 => 重新尝试支付
     */
    public static boolean connectService2Pay(final PayParams paymentInfo, PayError payError) {
        // Same order id again means a recovery is already under way, so nothing new is started.
        if (sSdkOrderId == null || !sSdkOrderId.equals(paymentInfo.getSdkOrderID())) {
            sSdkOrderId = paymentInfo.getSdkOrderID();

            // When the billing service reports connected, the failure is not a disconnection: an
            // update prompt is shown once and false is returned, though the order id stays
            // recorded.
            if (getGooglePay().googleServiceConnect().isConnected()) {
                if (!isShowServiceUpdated) {
                    isShowServiceUpdated = true;
                    BillingServiceUpdateDialog serviceUpdateDialog = new BillingServiceUpdateDialog(Q1ContextWrapper.getTopActivity());
                    serviceUpdateDialog.show();
                }
                return false;
            }
            // Retry goes through retryPay; refusing clears the recorded id so the order can be
            // handled again, and fails the payment with the original error.
            BillingServiceDialog serviceDialog = new BillingServiceDialog(Q1ContextWrapper.getTopActivity(), getGooglePay().getBillingClient(), getGooglePay().googleServiceConnect(), payError.getTipMessage(), new PayRetryListener() {
                @Override
                public void onRetry() {
                    retryPay(paymentInfo, payError);
                }
                @Override
                public void onRefuse() {
                    sSdkOrderId = null;
                    PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                }
            });
            serviceDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 重定向网页付款支付链接
     *
     * @param paymentInfo
     * @param e
     */
    public static boolean webPage(PayParams paymentInfo, PayError e) {
        String webPage = CacheFactory.obtainRepository(ConfigRepository.class).getExtKeys("webPage");
        if (!TextUtils.isEmpty(webPage) && (webPage.startsWith("http://") || webPage.startsWith("https://"))) {
            WebViewManager.showH5WebView(webPage, WebType.WEBPAGE.getType());

            HashMap<String, Object> extraMap = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
            extraMap.put("webPage", webPage);
            extraMap.put("code", ParseUtils.stringToInt(e.getErrorCode(), -1));

            return true;
        } else if (TextUtils.isEmpty(webPage)) {
            SDKLogger.i(TAG + "拉起网页失败，webPage == null.");
        } else {
            HashMap<String, Object> extraMap = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
            extraMap.put("webPage", webPage);
            extraMap.put("code", ParseUtils.stringToInt(e.getErrorCode(), -1));
            extraMap.put("msg", "webPage not web url.");
            SDKLogger.i(TAG + "拉起网页失败，webPage not web url.");
        }
        return false;
    }

    /**
     * 用户确认重新支付
     */
    public static boolean userRetry2Pay(final PayParams paymentInfo, PayError payError) {
        if (sSdkOrderId == null || !sSdkOrderId.equals(paymentInfo.getSdkOrderID())) {
            sSdkOrderId = paymentInfo.getSdkOrderID();
            PaymentExceptionDialog exceptionDialog = new PaymentExceptionDialog(Q1ContextWrapper.getTopActivity(), payError.getTipMessage(), new PayRetryListener() {
                @Override
                public void onRetry() {
                    retryPay(paymentInfo, payError);
                }

                @Override
                public void onRefuse() {
                    sSdkOrderId = null;
                    PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                }
            });
            exceptionDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 重新消耗商品
     */
    public static boolean purchaseConsume2Pay(final PayParams paymentInfo, PayError payError) {
        if (sSdkOrderId == null || !sSdkOrderId.equals(paymentInfo.getSdkOrderID())) {
            sSdkOrderId = paymentInfo.getSdkOrderID();
            // The async check reports whether the purchase already went through, whether an owned
            // purchase was consumed and a retry may follow, or neither.
            BillingClientUtils.refreshPurchasesAsync(getGooglePay().getBillingClient(), paymentInfo.getProductType(), paymentInfo.getProductId(), sSdkOrderId, new ResultCallback<Integer>() {
                @Override
                public void onResult(Integer code) {
                    // PAY_SUCCESS ends the order without a new purchase; PAY_RETRY restarts
                    // payment; NOT_PAY_RETRY and any unknown code clear the recorded id and fail
                    // the order.
                    switch (code) {
                        case PAY_SUCCESS:
                            SDKLogger.i(TAG + "实际已经支付成功，不再重新启动 Google 购买流程，productId = " + paymentInfo.getProductId());
                            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).end();
                            break;
                        case PAY_RETRY:
                            SDKLogger.i(TAG + "已购买商品消耗成功，正在重新启动 Google 购买流程，productId = " + paymentInfo.getProductId());
                            retryPay(paymentInfo, payError);
                            break;
                        case NOT_PAY_RETRY:
                        default:
                            SDKLogger.i(TAG + "支付失败且不再重新启动 Google 购买流程，productId = " + paymentInfo.getProductId());
                            sSdkOrderId = null;
                            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
                            break;
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 读取缓存商品并重新启动支付
     */
    public static boolean updateCacheProductDetails2Pay(final PayParams paymentInfo, PayError payError) {
        if (sSdkOrderId == null || !sSdkOrderId.equals(paymentInfo.getSdkOrderID())) {
            // The id is recorded before the error type is checked, so for any other type this
            // returns false and a later call for the same order also returns false.
            sSdkOrderId = paymentInfo.getSdkOrderID();
            // 删除当前缓存商品
            switch (payError.getPayErrorType()) {
                // Deletes the cached detail for this product id before retrying, so the retry does
                // not reuse it.
                case GOOGLE_DEVELOPER_DETAILS_ERROR:
                    getGooglePay().deleteCacheProductDetails(paymentInfo.getProductId());
                    retryPay(paymentInfo, payError);
                    return true;
            }
        }
        return false;
    }

    /**
     * 【确认是否存在继续支付重试的风险】
     */
    private static boolean isRetry() {
        // The debounce applies only when the developer config value payRetryRepeatControl is
        // exactly "true"; otherwise every retry is allowed.
        if (TextUtils.equals(CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("payRetryRepeatControl"), "true")) {
            String payRetryRepeatTime = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("payRetryRepeatTime");
            if (TextUtils.isEmpty(payRetryRepeatTime)) {
                // An empty value, or one Long.parseLong rejects, falls back to 1000 ms. Example:
                // window 1000, last accepted retry at 5000, now 5800; 800 is not greater than
                // 1000, so the retry is refused. At 6100 it passes and the timestamp becomes 6100.
                payRetryRepeatTime = "1000";
            }
            long time = 1000;
            try {
                time = Long.parseLong(payRetryRepeatTime);
            } catch (Exception e) {
            }
            SDKLogger.i(TAG + "支付重试防抖机制已开启：" + time);
            if (System.currentTimeMillis() - updatePayRetryTime > time) {
                SDKLogger.i(TAG + "间隔超过:" + time + "  开始支付重试");
                updatePayRetryTime = System.currentTimeMillis();
                return true;
            } else {
                SDKLogger.i(TAG + "间隔不超过:" + time + "  不再支付重试");
                return false;
            }
        }
        SDKLogger.i(TAG + "支付重试防抖机制未开启");
        return true;
    }

    private static void retryPay(PayParams paymentInfo, PayError payError) {
        if (isRetry()) {
            // Marks the params as a retry before restarting the Google payment with the same
            // params.
            paymentInfo.setRetry_state("1");
            getGooglePay().pay(paymentInfo);
        } else {
            // A refused retry clears the recorded id and fails the order with the original error.
            sSdkOrderId = null;
            PayCallback.with(paymentInfo.getPlatformConstants()).params(paymentInfo).fail(payError);
        }
    }

    private static GoogleSDK getGooglePay() {
        // Looks up the registered Google platform and casts it to GoogleSDK.
        PayPlatformFun obj = PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE);
        return (GoogleSDK)obj;
    }

}

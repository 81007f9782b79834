/*
 * Routes a game's payment request to the platform pay module that the manager finds by
 * PlatformConstants. pay fills derived fields and reports the start. It then rejects clicks within
 * 2000 ms of the last accepted one. Otherwise it either validates and places an order for the
 * default channel, or hands the params straight to the module for other channels. Failures go to
 * the single listener held by PayFunPlatformManager instead of being thrown. The product-detail
 * and purchase-check methods delegate to the matching module and do nothing when none is found.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductsDetailResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 支付SDK集合
 */
public abstract class PaySDK<S extends PayPlatformFunIpm, M extends CommPlatformManager<S>> extends PayFunSDKModule<S, M> {

    /**
     * Time of the last accepted pay click in milliseconds; starting at 0 means the first click is
     * always accepted.
     */
    private long mLastTimestamp = 0;
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, asking each registered module to query its purchases.
        for (PayPlatformFunIpm payPlatformFun : manager.getAllPlatform()) {
            payPlatformFun.queryPurchase();
        }
    }

    @Override
    public void init() {
        // Do Nothing
    }

    @Override
    public void pay(PayParams payParams) {
        // Derived fields are filled before reporting so payBegin carries productId, productType
        // and role data. payBegin is reported even when the click is then rejected as a repeat.
        PayParamsHelper.createPaymentInfo(payParams);
        SDKReporterUtils.payBegin(payParams.platformConstants.getPlatformTag(), PayParamsHelper.wrapperPayExtraToMap(payParams));

        if (isRepeatPayClick()) {
            getPayCallback(payParams.getPlatformConstants()).onFailed(new PayError(PlatformConstants.BC,
                    "1002",
                    "2000毫秒内重复点击支付",
                    PayErrorType.Q1_CALLS_FREQUENT), payParams);
        } else {
            payOrderRequest(payParams);
        }
    }


    private void payOrderRequest(PayParams payParams) {

        // The channel type chooses the path. The default channel finds the module, validates the
        // params and places an order through ApplyOrder. Any other channel calls the module's pay
        // directly and skips checkOrderParams.
        int channelType = CommonConfig.getChannelType();
        // 默认渠道需先校验参数并下单
        if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            PayPlatformFunIpm payPlatformFun = manager.findSDK(payParams.platformConstants);
            if (payPlatformFun == null) {
                getPayCallback(payParams.getPlatformConstants()).onFailed(new PayError(PlatformConstants.BC,
                        "1004",
                        "没有找到对应的冰川支付模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR), payParams);
                return;
            }

            // checkOrderParams has already reported its failure, so returning here is all that is
            // left.
            if (!checkOrderParams(payParams)) {
                return;
            }
            // Runs before ApplyOrder.order so isThirdPay is already set on the params it receives.
            if (payParams.platformConstants == PlatformConstants.OneStore) {
                dealOneStorePay(payParams);
            }

            ApplyOrder.order(payParams);

            // 联运渠道不需要下单，直接调用对应模块支付
        } else {
            SDKLogger.d("联运渠道不需要下单 , channelType:" + channelType);
            PayPlatformFunIpm payPlatformFun = manager.findSDK(payParams.platformConstants);
            if (payPlatformFun != null) {
                payPlatformFun.pay(payParams);
                return;
            }
            getPayCallback(payParams.getPlatformConstants()).onFailed(new PayError(PlatformConstants.BC,
                    "1003",
                    "没有找到对应的联运模块，请检查是否已经集成",
                    PayErrorType.Q1_MODULE_IMPORT_ERROR), payParams);
        }
    }

    private void dealOneStorePay(PayParams payParams) {
        payParams.setIsThirdPay(oneStorePayType());
    }

    /**
     * 读取OneStore是否为三方支付的配置
     *
     * @return 配置值，读取失败时返回空串
     */
    private String oneStorePayType() {
        String oneStorePayType = "";
        try {
            oneStorePayType = ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_ONESTORE_PAY_TYPE");
        } catch (Throwable ignored) {

        }
        return oneStorePayType;
    }

    /**
     * Accepts a click only when more than 2000 ms have passed since the last accepted one;
     * rejected clicks do not move the timestamp. With an accepted click at 10000, clicks at 11500
     * and 12000 are rejected and one at 12001 is accepted.
     */
    private boolean isRepeatPayClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastTimestamp > 2000) {
            mLastTimestamp = currentTime;
            return false;
        }
        return true;
    }

    private boolean checkOrderParams(PayParams payParams) {
        // The pay key is required only outside debug mode; in debug mode an empty key passes.
        if (!CommonConfig.isDebug() && TextUtils.isEmpty(MetaUtils.payKey())) {
            getPayCallback(payParams.getPlatformConstants()).onFailed(new PayError(PlatformConstants.BC,
                    "1005",
                    "Q1_PAY_KEY未配置配置，请在AndroidManifest.xml中配置",
                    PayErrorType.Q1_PAYKEY_CONFIG_EMPTY), payParams);
            SDKLogger.w("Q1_PAY_KEY未配置配置");
            return false;
        }

        // checkInvalid returns null for valid params, or the error to report.
        PayError payError = payParams.checkInvalid();
        if (payError != null) { // 参数非法

            getPayCallback(payParams.getPlatformConstants()).onFailed(payError, payParams);
            SDKLogger.w("游戏传入非法参数, 错误信息: " + payError.getErrorMessage());

            return false;
        }
        return true;
    }

    /**
     * Returns the listener held by the PayFunPlatformManager singleton, the same one for every
     * platform.
     */
    private PlatformPayCallback getPayCallback(PlatformConstants payType) {
        PayFunPlatformManager payFunPlatformManager =
                PayFunPlatformManager.getInstance();
        return payFunPlatformManager.listener;
    }

    @Override
    public void querySkuDetailsAsync(PlatformConstants platformConstants, String[] productIds, int type, ResultCallback<ProductsDetailResult> resultCallback) {
        // Without a matching module the request is dropped and resultCallback is never called.
        PayPlatformFunIpm payPlatformFun = manager.findSDK(platformConstants);
        if (payPlatformFun != null) {
            payPlatformFun.querySkuDetailsAsync(platformConstants, productIds, type, resultCallback);
        }
    }

    @Override
    public void querySkuDetails(PlatformConstants constants, String[] productIds, int type, ResultCallback<ProductsDetailResult> resultCallback) {
        PayPlatformFunIpm payPlatformFun = manager.findSDK(constants);
        if (payPlatformFun != null) {
            payPlatformFun.querySkuDetails(constants, productIds, type, resultCallback);
        }
    }

    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants constants, String[] productIds) {
        // Stays null when no module matches.
        ProductsDetailResult detail = null;
        PayPlatformFunIpm payPlatformFun = manager.findSDK(constants);
        if (payPlatformFun != null) {
            detail = payPlatformFun.getCachedSkuDetails(constants, productIds);
        }
        return detail;
    }

    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants constants) {
        ProductsDetailResult detail = null;
        PayPlatformFunIpm payPlatformFun = manager.findSDK(constants);
        if (payPlatformFun != null) {
            detail = payPlatformFun.getCachedSkuDetails(constants);
        }
        return detail;
    }

    @Override
    public void checkPurchase(PlatformConstants platformConstants, String token, int type) {
        PayPlatformFunIpm payPlatformFun = manager.findSDK(platformConstants);
        if (payPlatformFun != null) {
            payPlatformFun.checkPurchase(platformConstants, token, type);
        }
    }
}

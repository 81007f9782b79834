/*
 * Routes payment and product-query calls from the game to whichever payment module is linked in. A
 * single process-wide instance holds one ComPayCallback, which setPayCallback registers on both
 * the pay module and the united module; errors raised here go through that same object. pay picks
 * a module from the configured channel type. Each united channel tags params with its platform and
 * hands off to the united module, the default channel uses the pay module, and an unknown code
 * yields a config error. Google-specific methods look up a Google extension on the pay module and
 * delegate only when it implements GooglePayExtInterface.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.pay.server.EmptyPayFunSDK;
import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.pay.server.callback.ComPayCallback;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductsDetailResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.pay.server.extinterface.GooglePayExtInterface;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;
import com.q1.sdk.united.server.UnitedSDKModule;

/**
 * Implements both the generic pay interface and the Google extension interface, so one instance
 * fronts both; every method forwards to a module obtained from FunHandler rather than doing the
 * work itself.
 */
public class SDKPayApi implements PayFunSDK, GooglePayExtInterface {
    /**
     * Wrapper around the game's SDKPayCallback, shared by both modules. It is null until
     * setPayCallback runs, so that call must come before pay or any method whose error branch
     * calls onError on it.
     */
    private ComPayCallback comPayCallback;

    /**
     * Returns the one instance held by the nested holder class; the JVM initializes that class
     * once, on the first call, so all callers receive the same object.
     */
    public static SDKPayApi getInstance() {
        return SDKPayApiHandle.SDK_PAY_API;
    }

    private static final class SDKPayApiHandle {
        private static final SDKPayApi SDK_PAY_API = new SDKPayApi();
    }

    /**
     * Wraps the game callback and registers the same wrapper on the pay module and the united
     * module, so results from either path reach the game. Calling it again replaces the field with
     * a new wrapper and registers that one too.
     */
    public void setPayCallback(SDKPayCallback sdkPayCallback) {
        comPayCallback = new ComPayCallback(sdkPayCallback);
        FunHandler.getInstance().getPaySdk().addPayCallback(comPayCallback);
        FunHandler.getInstance().getUnitedSdk().addPayCallback(comPayCallback);
    }

    private SDKPayApi() {
    }

    /**
     * Chooses the module by comparing the configured channel type against each ChannelType code in
     * turn. For united channels it first sets params.platformConstants (a CHANNEL_SN code tags
     * params with SN), then calls pay on the united module; when that module is the empty
     * placeholder it reports code 1003 instead. The default channel leaves platformConstants
     * untouched and uses the pay module, and any other code reports config error 1000. Nothing is
     * returned: outcomes arrive through comPayCallback or the module.
     */
    @Override
    public void pay(PayParams params) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_TW.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // Tagging params before the hand-off tells the united module which platform this order
            // belongs to; TW and TW_V2 share the TanWan tag.
            params.platformConstants = PlatformConstants.TanWan;
            UnitedSDKModule unitedSdk = FunHandler.getInstance().getUnitedSdk();
            // An EmptyUnitedFunSDK means no united module is linked; the pay call is made only on
            // a real one.
            if(!(unitedSdk instanceof EmptyUnitedFunSDK)){
                unitedSdk.pay(params);
            }else {
                // The error is tagged with the BC platform and Q1_MODULE_IMPORT_ERROR, the same as
                // in each other united branch below.
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else if (channelType == ChannelType.CHANNEL_SN.getChanelCode()) {
            params.platformConstants = PlatformConstants.SN;
            UnitedSDKModule unitedSdkSN = FunHandler.getInstance().getUnitedSdk();
            if(!(unitedSdkSN instanceof EmptyUnitedFunSDK)){
                unitedSdkSN.pay(params);
            }else {
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else if (channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // AW and AW_V3 both map to the AiWan tag, just as the two TW codes share one above.
            params.platformConstants = PlatformConstants.AiWan;

            UnitedSDKModule sdkModule = FunHandler.getInstance().getUnitedSdk();
            if(!(sdkModule instanceof EmptyUnitedFunSDK)){
                sdkModule.pay(params);
            }else {
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else if (channelType == ChannelType.CHANNEL_SH.getChanelCode()) {
            params.platformConstants = PlatformConstants.ShenHun;
            UnitedSDKModule shenHunSDK = FunHandler.getInstance().getUnitedSdk();
            if(!(shenHunSDK instanceof EmptyUnitedFunSDK)){
                shenHunSDK.pay(params);
            }else {
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            params.platformConstants = PlatformConstants.TanWan3;
            UnitedSDKModule tw3Sdk = FunHandler.getInstance().getUnitedSdk();
            if (!(tw3Sdk instanceof EmptyUnitedFunSDK)) {
                tw3Sdk.pay(params);
            } else {
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else if (channelType == ChannelType.CHANNEL_THREEGUN.getChanelCode()) {
            params.platformConstants = PlatformConstants.Threegun;
            UnitedSDKModule threegunSdk = FunHandler.getInstance().getUnitedSdk();
            if (!(threegunSdk instanceof EmptyUnitedFunSDK)) {
                threegunSdk.pay(params);
            } else {
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else if (channelType == ChannelType.CHANNEL_YUENAN.getChanelCode()) {
            params.platformConstants = PlatformConstants.Yuenan;
            UnitedSDKModule yuenanSdk = FunHandler.getInstance().getUnitedSdk();
            if (!(yuenanSdk instanceof EmptyUnitedFunSDK)) {
                yuenanSdk.pay(params);
            } else {
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的联运模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // Only the default channel goes to the pay module, which is also where every Google
            // extension method below looks up its extension.
            PayFunSDKModule paySdk = FunHandler.getInstance().getPaySdk();
            if (!(paySdk instanceof EmptyPayFunSDK)) {
                paySdk.pay(params);
            } else {
                comPayCallback.onError(new PayError(
                        PlatformConstants.BC,
                        "1003",
                        "没有找到对应的冰川支付模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
            }
        } else {
            // Reached when the channel type matches none of the codes above; code 1000 with
            // Q1_INIT_CONFIG_ERROR marks it as a configuration problem rather than a missing
            // module.
            comPayCallback.onError(new PayError(
                    PlatformConstants.BC,
                    "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确",
                    PayErrorType.Q1_INIT_CONFIG_ERROR));
        }
    }

    /**
     * Forwards only on the default channel with a real pay module. Otherwise it returns without
     * ever invoking the callback, so callers should not wait on it for other channels.
     */
    @Override
    public void querySkuDetailsAsync(PlatformConstants playformType, String[] productIds, int productType, ResultCallback<ProductsDetailResult> callback) {
        if (CommonConfig.getChannelType() == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            PayFunSDKModule paySdk = FunHandler.getInstance().getPaySdk();
            if (!(paySdk instanceof EmptyPayFunSDK)) {
                paySdk.querySkuDetailsAsync(playformType, productIds, productType, callback);
            }
        }
    }

    @Override
    public void querySkuDetails(PlatformConstants playformType, String[] productIds, int productType, ResultCallback<ProductsDetailResult> callback) {
        if (CommonConfig.getChannelType() == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            PayFunSDKModule paySdk = FunHandler.getInstance().getPaySdk();
            if (!(paySdk instanceof EmptyPayFunSDK)) {
                paySdk.querySkuDetails(playformType, productIds, productType, callback);
            }
        }
    }

    /**
     * Returns the pay module's cached result for these ids, or null when the channel is not the
     * default or when the pay module is the empty placeholder.
     */
    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants playformType, String[] productIds) {
        if (CommonConfig.getChannelType() == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            PayFunSDKModule paySdk = FunHandler.getInstance().getPaySdk();
            if (!(paySdk instanceof EmptyPayFunSDK)) {
                return paySdk.getCachedSkuDetails(playformType, productIds);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same routing as the overload above, without filtering by product ids; it returns null
     * outside the default channel or without a real pay module.
     */
    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants playformType) {
        if (CommonConfig.getChannelType() == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            PayFunSDKModule paySdk = FunHandler.getInstance().getPaySdk();
            if (!(paySdk instanceof EmptyPayFunSDK)) {
                return paySdk.getCachedSkuDetails(playformType);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Forwards the order check only on the default channel with a real pay module; in every other
     * case it is a silent no-op.
     */
    @Override
    public void checkPurchase(PlatformConstants playformType, String orderId, int productType) {
        if (CommonConfig.getChannelType() == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            PayFunSDKModule paySdk = FunHandler.getInstance().getPaySdk();
            if (!(paySdk instanceof EmptyPayFunSDK)) {
                paySdk.checkPurchase(playformType, orderId, productType);
            }
        }
    }

    /**
     * Looks up the Google extension on the pay module and delegates when it implements
     * GooglePayExtInterface. Unlike the other Google methods, a missing extension is reported to
     * the given callback with code 1004 and platform Default, and nothing happens if that callback
     * is null.
     */
    @Override
    public void querySkuDetailsAsync(String[] productIds, int productType, QueryDetailCallback callback) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).querySkuDetailsAsync(productIds, productType, callback);
        } else {
            if (callback != null)
                callback.failed(new PayError(
                        PlatformConstants.Default,
                        "1004",
                        "没有找到对应的功能模块，请检查是否已经集成",
                        PayErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    /**
     * On a missing Google extension the failure goes to comPayCallback, not to the ResultCallback
     * passed in, so the caller's callback is not invoked in that case.
     */
    @Override
    public void querySkuDetails(PayParams params, ResultCallback<PayParams> callback) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).querySkuDetails(params, callback);
        } else {
            comPayCallback.onError(new PayError(
                    PlatformConstants.BC,
                    "1004",
                    "没有找到对应的功能模块，请检查是否已经集成",
                    PayErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    /**
     * Returns the extension's cached products; without the extension it reports 1004 through
     * comPayCallback and then returns null.
     */
    @Override
    public ProductCachedResult getCachedProducts(String[] productIds) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            return ((GooglePayExtInterface) dynamicExt).getCachedProducts(productIds);
        } else {
            comPayCallback.onError(new PayError(
                    PlatformConstants.BC,
                    "1004",
                    "没有找到对应的功能模块，请检查是否已经集成",
                    PayErrorType.Q1_MODULE_IMPORT_ERROR));
        }
        return null;
    }

    @Override
    public ProductCachedResult getCachedProducts() {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            return ((GooglePayExtInterface) dynamicExt).getCachedProducts();
        } else {
            comPayCallback.onError(new PayError(
                    PlatformConstants.BC,
                    "1004",
                    "没有找到对应的功能模块，请检查是否已经集成",
                    PayErrorType.Q1_MODULE_IMPORT_ERROR));
        }
        return null;
    }

    /**
     * Without the Google extension the supplied callback is left uncalled, and error 1004 goes to
     * comPayCallback instead.
     */
    @Override
    public void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).getBillingConfigAsync(callback);
        } else {
            comPayCallback.onError(new PayError(
                    PlatformConstants.BC,
                    "1004",
                    "没有找到对应的功能模块，请检查是否已经集成",
                    PayErrorType.Q1_MODULE_IMPORT_ERROR));
        }
    }

    /**
     * This method and the remaining Google Points and link methods delegate only when the
     * extension is present; otherwise they do nothing and report no error anywhere.
     */
    @Override
    public void queryGooglePointsProducts() {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).queryGooglePointsProducts();
        }
    }

    @Override
    public void setGooglePointsListener(GooglePointsListener googlePointsListener) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).setGooglePointsListener(googlePointsListener);
        }
    }

    @Override
    public void requestGooglePoints(GooglePointsData[] points) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).requestGooglePoints(points);
        }
    }

    /**
     * Overload that passes an order id and amount along with the points; the values go to the
     * extension unchanged.
     */
    @Override
    public void requestGooglePoints(GooglePointsData[] points, String orderId, int orderAmount) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).requestGooglePoints(points, orderId, orderAmount);
        }
    }

    @Override
    public void linkGooglePlay(String externalAccountId) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).linkGooglePlay(externalAccountId);
        }
    }

    @Override
    public void linkGooglePlaySub(String externalAccountId) {
        DynamicApi dynamicExt = FunHandler.getInstance().getPaySdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (dynamicExt instanceof GooglePayExtInterface) {
            ((GooglePayExtInterface) dynamicExt).linkGooglePlaySub(externalAccountId);
        }
    }
}

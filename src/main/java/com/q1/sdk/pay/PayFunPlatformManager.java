/*
 * Singleton registry of the payment platform SDKs. It tells the CommPlatformManager base which
 * platforms to load, the class-name pattern to load them by, and the init callback and function
 * type to use. setPayListener then pushes one pay callback to every loaded platform.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.report.ReportInitCallback;

public class PayFunPlatformManager extends CommPlatformManager<PayPlatformFun> {

    private final String TAG = getClass().getSimpleName();
    /**
     * Pattern with two %s placeholders, handed to the base class through getPath.
     */
    private static final String PAY_PKG_PATH = "com.q1.sdk.pay.platform.%s.%sSDK";
    private static final PlatformConstants[] sPayPlatform = new PlatformConstants[]{
            PlatformConstants.GOOGLE,
            PlatformConstants.Amazon,
            PlatformConstants.Huawei,
            PlatformConstants.Catappult,
            PlatformConstants.OneStore,
            PlatformConstants.Rustore,
    };

    private PayFunPlatformManager() {

    }

    /**
     * Holder-class idiom: the instance is created on the first call, and JVM class initialisation
     * makes that creation happen once.
     */
    public static PayFunPlatformManager getInstance() {
        return PayFunPlatformManager.PayFunPlatformManagerHandler.PAY_FUN_PLATFORM_MANAGER;
    }

    @Override
    public String getPath() {
        return PAY_PKG_PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return sPayPlatform;
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.PAY;
    }

    private static final class PayFunPlatformManagerHandler {
        private static final PayFunPlatformManager PAY_FUN_PLATFORM_MANAGER = new PayFunPlatformManager();
    }
    public PlatformPayCallback listener;
    /**
     * Stores the listener and sets it on each platform that getAllPlatform returns at the time of
     * the call.
     */
    void setPayListener(PlatformPayCallback listener) {
        this.listener = listener;
        for (PayPlatformFun l : getAllPlatform()) {
            l.setPayCallback(listener);
        }
    }
}

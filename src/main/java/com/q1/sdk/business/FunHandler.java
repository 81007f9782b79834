/*
 * Finds each SDK feature module by its route path through QModuleApi and falls back to an Empty
 * implementation when none is registered, so every getter returns a non-null module. All getters
 * except the crash one first report an init error for their feature through CommonError; the crash
 * getter falls back silently. Nothing is cached: each call looks the module up again and may
 * create a new fallback object. The single instance comes from a lazily loaded holder class.
 */
package com.q1.sdk.business;

import com.q1.sdk.ad.server.AdFunSDKModule;
import com.q1.sdk.ad.server.EmptyAdFunSDK;
import com.q1.sdk.cmp.server.CmpFunSDKModule;
import com.q1.sdk.cmp.server.EmptyCmpFunSDK;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.crash.server.CrashFunSDKModule;
import com.q1.sdk.crash.server.EmptyCrashFunSDK;
import com.q1.sdk.customer.server.CustomerSDKFunModule;
import com.q1.sdk.customer.server.EmptyCustomerSDK;
import com.q1.sdk.expand.server.EmptyExpandFunSDK;
import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.login.server.EmptyLoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.server.EmptyPayFunSDK;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.push.server.EmptyPushFunSDK;
import com.q1.sdk.push.server.PushFunSDKModule;
import com.q1.sdk.share.server.EmptyShareFunSDK;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;
import com.q1.sdk.united.server.UnitedSDKModule;

class FunHandler {

    /**
     * A private constructor means the holder below is the only place an instance is created.
     */
    private FunHandler() {
    }

    /**
     * HANDLER is built when MyHandler is first initialized, which happens on the first call here.
     * JVM class initialization ensures only one instance is made, even with concurrent callers.
     */
    static FunHandler getInstance() {
        return MyHandler.HANDLER;
    }

    LoginFunSDKModule getLoginSdk() {
        // The cast throws ClassCastException if the object registered under this path is not a
        // LoginFunSDKModule. A null result passes the cast and takes the fallback branch.
        LoginFunSDKModule loginFunSDKModule = (LoginFunSDKModule) QModuleApi.getModule("/login/Server");
        if (loginFunSDKModule == null) {
            CommonError.initError(FunctionConstants.LOGIN);
            loginFunSDKModule = new EmptyLoginFunSDK();
        }
        return loginFunSDKModule;
    }

    PayFunSDKModule getPaySdk() {
        // Same lookup-then-fallback pattern as login, keyed by the pay path and the PAY feature
        // constant.
        PayFunSDKModule module = (PayFunSDKModule) QModuleApi.getModule("/pay/Server");
        if (module == null) {
            CommonError.initError(FunctionConstants.PAY);
            module = new EmptyPayFunSDK();
        }
        return module;
    }

    UnitedSDKModule getUnitedSdk() {
        // Each remaining getter differs only in route path, module type, feature constant and
        // Empty class.
        UnitedSDKModule unitedSDKModule = (UnitedSDKModule) QModuleApi.getModule("/united/Server");
        if (unitedSDKModule == null) {
            CommonError.initError(FunctionConstants.UNITED);
            unitedSDKModule = new EmptyUnitedFunSDK();
        }
        return unitedSDKModule;
    }

    CmpFunSDKModule getCmpSdk() {
        CmpFunSDKModule cmpFunSDKModule = (CmpFunSDKModule) QModuleApi.getModule("/cmp/Server");
        if (cmpFunSDKModule == null) {
            CommonError.initError(FunctionConstants.CMP);
            cmpFunSDKModule = new EmptyCmpFunSDK();
        }
        return cmpFunSDKModule;
    }

    AdFunSDKModule getAdSdk() {
        AdFunSDKModule adFunSDKModule = (AdFunSDKModule) QModuleApi.getModule("/ad/Server");
        if (adFunSDKModule == null) {
            CommonError.initError(FunctionConstants.AD);
            adFunSDKModule = new EmptyAdFunSDK();
        }
        return adFunSDKModule;
    }

    ExpandFunSDKModule getExpandSdk() {
        ExpandFunSDKModule module = (ExpandFunSDKModule) QModuleApi.getModule("/expand/Server");
        if (module == null) {
            CommonError.initError(FunctionConstants.EXPAND);
            module = new EmptyExpandFunSDK();
        }
        return module;
    }

    PushFunSDKModule getPushSdk() {
        PushFunSDKModule module = (PushFunSDKModule) QModuleApi.getModule("/push/Server");
        if (module == null) {
            CommonError.initError(FunctionConstants.PUSH);
            module = new EmptyPushFunSDK();
        }
        return module;
    }

    CustomerSDKFunModule getCustomerSdk() {
        CustomerSDKFunModule customerSDKFunModule = (CustomerSDKFunModule) QModuleApi.getModule("/customer/Server");
        if (customerSDKFunModule == null) {
            CommonError.initError(FunctionConstants.CUSTOMER);
            customerSDKFunModule = new EmptyCustomerSDK();
        }
        return customerSDKFunModule;
    }

    ShareFunSDKModule getShareSdk() {
        ShareFunSDKModule shareFunSDKModule = (ShareFunSDKModule) QModuleApi.getModule("/share/Server");
        if (shareFunSDKModule == null) {
            CommonError.initError(FunctionConstants.SHARE);
            shareFunSDKModule = new EmptyShareFunSDK();
        }
        return shareFunSDKModule;
    }

    CrashFunSDKModule getCrashSdk() {
        CrashFunSDKModule crashFunSDKModule = (CrashFunSDKModule) QModuleApi.getModule("/crash/Server");
        // Unlike every other getter, a missing crash module raises no init error and silently gets
        // the Empty fallback.
        if (crashFunSDKModule == null) {
            crashFunSDKModule = new EmptyCrashFunSDK();
        }
        return crashFunSDKModule;
    }

    /**
     * Nested holder class; it loads only when getInstance first reads HANDLER, which gives lazy
     * creation with no explicit locking.
     */
    private static final class MyHandler {
        private static final FunHandler HANDLER = new FunHandler();
    }
}

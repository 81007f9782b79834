/*
 * Base for united modules that hold one login callback and one pay callback. Setting either
 * callback stores it and then runs the matching abstract hook, so the subclass can wire it up.
 * Both setters return this so calls can be chained.
 */
package com.q1.sdk.united.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.pay.server.PayFunSDK;

public abstract class UnitedSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M>
        implements UnitedApi, FunModule {
    protected LoginFunSDK.LoginCallback loginCallback;
    protected PayFunSDK.PayCallback payCallback;

    @Override
    public Q1Tag[] getTag() {
        // A new one-element array is built on every call, so a caller that changes it affects no
        // other caller.
        return new Q1Tag[]{Q1Tag.Q1_UNITED};
    }

    protected abstract void onCreateLoginCallback();

    public UnitedSDKModule addPayCallback(PayFunSDK.PayCallback callback) {
        // The field is assigned before the hook runs, so onCreatePayCallback sees the new
        // callback. A later call replaces it.
        payCallback = callback;
        onCreatePayCallback();
        return this;
    }

    protected abstract void onCreatePayCallback();

    public UnitedSDKModule addLoginCallback(LoginFunSDK.LoginCallback callback) {
        this.loginCallback = callback;
        onCreateLoginCallback();
        return this;
    }
}

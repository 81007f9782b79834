/*
 * Base for pay modules built on CommonFunSDK: it tags the module for payment logging and holds the
 * single listener that receives pay results.
 */
package com.q1.sdk.pay.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class PayFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> implements PayFunSDK, FunModule {

    /**
     * Only one listener is held; subclasses read it to deliver results.
     */
    protected PayCallback payCallback;

    @Override
    public Q1Tag[] getTag() {
        // A new one-element array is built on each call.
        return new Q1Tag[]{Q1Tag.Q1_PAY};
    }

    /**
     * Despite the name, this replaces any earlier callback instead of adding to it.
     */
    public void addPayCallback(PayCallback callback) {
        payCallback = callback;
    }
}

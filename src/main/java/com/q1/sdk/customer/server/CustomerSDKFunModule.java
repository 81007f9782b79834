package com.q1.sdk.customer.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class CustomerSDKFunModule<S extends FunSDK, M extends CommPlatformManager<S>> extends CommonFunSDK<S, M> implements CustomerFunSDK {

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_CUSTOMER};
    }
}

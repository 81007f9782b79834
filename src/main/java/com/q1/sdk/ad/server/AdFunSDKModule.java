/*
 * Generic base for ad modules on CommonFunSDK that reports the Q1_AD tag.
 */
package com.q1.sdk.ad.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class AdFunSDKModule<S extends FunSDK,M extends CommPlatformManager<S>> extends CommonFunSDK<S,M> implements AdFunSDK {
    @Override
    public Q1Tag[] getTag() {
        // A fresh one-element array per call, so a caller cannot alter another caller's copy.
        return new Q1Tag[]{Q1Tag.Q1_AD};
    }

}

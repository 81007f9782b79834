/*
 * Base for consent modules built on CommonFunSDK; it sets the log tag to Q1_CMP and leaves the
 * consent methods to subclasses.
 */
package com.q1.sdk.cmp.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class CmpFunSDKModule<S extends FunSDK, V extends CommPlatformManager<S>> extends CommonFunSDK<S, V> implements CmpFunSDK {

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_CMP};
    }
}

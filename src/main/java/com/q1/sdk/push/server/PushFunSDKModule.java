/*
 * Abstract base for push modules, taking the shared CommonFunSDK machinery and reporting the
 * single Q1_PUSH tag from getTag.
 */
package com.q1.sdk.push.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

public abstract class PushFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M> implements PushFunSDK {

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_PUSH};
    }
}

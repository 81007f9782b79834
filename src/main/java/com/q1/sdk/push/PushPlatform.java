/*
 * Base type for push platform SDKs; getTag() gives every subclass the single tag Q1_PUSH.
 */
package com.q1.sdk.push;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;

public abstract class PushPlatform extends CheckInitSDK implements FunSDK, PlatformSDK {
    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_PUSH};
    }
}

/*
 * Base for platform SDKs that gives each instance a logger labelled with its platform tag and
 * getTag().
 */
package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.Q1Object;

public abstract class LogSDK implements Q1Object.IQ1TagObject, PlatformSDK {
    private final String TAG = getPlatform().getPlatformTag() + " ";
    public Q1Object.Logger SDKLogger = new Q1Object.Logger(TAG, getTag());
}

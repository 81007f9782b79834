/*
 * Abstract base for the expand module, typed by its FunSDK and its platform manager. It fixes only
 * its log tag, leaving init and createPlatformManager to subclasses such as EmptyExpandFunSDK.
 */
package com.q1.sdk.expand.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunSDK;

/**
 * The expand module registered at "/expand/Server": its extensions (Google Play review and games
 * services, RuStore review, Play age signals, image upload) are found through fundPlatformExt.
 */
public abstract class ExpandFunSDKModule<S extends FunSDK, M extends CommPlatformManager<S>>
        extends CommonFunSDK<S, M> {

    @Override
    public Q1Tag[] getTag() {
        // A new array is built on each call, so a caller can change it without affecting later
        // calls.
        return new Q1Tag[]{Q1Tag.Q1_OTHER};
    }
}

/*
 * A share module that does nothing. share and init are empty, and createPlatformManager returns
 * null, so no share callback is ever invoked through it.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.share.server.data.ShareParams;

public class EmptyShareFunSDK extends ShareFunSDKModule {
    @Override
    public void share(ShareParams shareParams) {

    }

    @Override
    public void init() {

    }

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }
}

/*
 * Abstract base for share modules. It joins the common SDK base to the share interface and tags
 * the module with the share log tag.
 */
package com.q1.sdk.share.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommonFunSDK;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.share.server.callback.ShareCallback;

public abstract class ShareFunSDKModule<S extends FunSDK,M extends CommPlatformManager<S>>
        extends CommonFunSDK<S,M> implements ShareFunSDK, FunModule
{

    protected ShareCallback shareCallback;

    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_SHARE};
    }

    /**
     * Keeps a single callback, so a later call replaces the earlier one rather than adding a
     * second listener.
     */
    public void addShareCallback(ShareCallback shareCallback){
        this.shareCallback = shareCallback;
    }
}

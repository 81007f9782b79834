/*
 * Share module that forwards each share request to the platform adapter held by
 * SharePlatformManager for shareParams.platform. It also hands a registered ShareCallback to every
 * adapter the manager currently holds, and it uses the manager's singleton as its platform
 * manager.
 */
package com.q1.sdk.share;

import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.share.server.SharePlatformFunIpm;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

public class ShareModule extends ShareFunSDKModule<SharePlatformFunIpm, SharePlatformManager> {

    private static final String TAG = "ShareModule_TAG";

    @Override
    public void init() {

    }

    @Override
    public void addShareCallback(ShareCallback callback) {
        super.addShareCallback(callback);
        SharePlatformManager.getInstance().setShareListener(callback);
    }

    @Override
    public void share(ShareParams shareParams) {
        // findSDK returns null when no adapter is loaded for the requested platform.
        SharePlatformFunIpm sharePlatform = this.manager.findSDK(shareParams.platform);
        if (sharePlatform != null) {
            sharePlatform.share(shareParams);
        } else {
            // A missing adapter is only logged; no callback is told about it.
            SDKLogger.e(TAG + "模块未集成：" + shareParams.platform);
        }
    }

    @Override
    public SharePlatformManager createPlatformManager() {
        return SharePlatformManager.getInstance();
    }
}

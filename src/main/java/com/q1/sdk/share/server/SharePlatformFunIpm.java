/*
 * Contract for a platform-specific share implementation, joining the platform, share and function
 * SDK roles with a callback setter.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;
import com.q1.sdk.share.server.callback.ShareCallback;

public interface SharePlatformFunIpm extends PlatformSDK, ShareFunSDK, FunSDK{

    void setShareCallback(ShareCallback callback);
}

/*
 * Contract for sharing, where the implementation takes one ShareParams describing what to share.
 */
package com.q1.sdk.share.server;

import com.q1.sdk.share.server.data.ShareParams;

public interface ShareApi {

    /**
     * 分享
     */
    public void share(ShareParams shareParams);



}

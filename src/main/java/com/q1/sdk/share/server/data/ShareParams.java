/*
 * Mutable holder of share input: the target platform, text, link, image as a bitmap or file path,
 * and the result callback. Fields not set stay null, and messenger defaults to false.
 */
package com.q1.sdk.share.server.data;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.share.server.callback.ShareCallback;

public class ShareParams {

    public PlatformConstants platform;

    public String quote;

    public String contentUrl;

    public Bitmap bitmap;

    public String filePath;

    public ShareCallback shareCallback;

    /**
     * 是否通过 Messenger 分享
     */
    public boolean messenger = false;


}

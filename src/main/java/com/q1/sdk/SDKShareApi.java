/*
 * Public sharing entry point: a holder-idiom singleton that forwards each call unchanged to the
 * business-layer SDKShareApi singleton. Every method is void. setShareCallback hands the
 * ShareCallback to the business layer, and the facade keeps no copy.
 */
package com.q1.sdk;

import android.graphics.Bitmap;

import com.q1.sdk.share.server.callback.ShareCallback;

public class SDKShareApi {
    private SDKShareApi() {
    }

    public static SDKShareApi getInstance() {
        return SDKShareApi.SDKShareApiHandle.SDK_SHARE_API;
    }

    public void setShareCallback(ShareCallback shareCallback){
        com.q1.sdk.business.SDKShareApi.getInstance().setShareCallback(shareCallback);
    }

    public void facebookShareUrL(String shareLink) {
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareUrL(shareLink);
    }

    /**
     * Adds quoteVal to the link share; the one-argument overload passes the link alone.
     */
    public void facebookShareUrL(String shareLink, String quoteVal) {
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareUrL(shareLink, quoteVal);
    }

    public void facebookShareImage(String imgPath) {
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareImage(imgPath);
    }

    /**
     * Bitmap overload for an image already in memory; the String overload above takes a file path
     * instead.
     */
    public void facebookShareImage(Bitmap imgBitmap) {
        com.q1.sdk.business.SDKShareApi.getInstance().facebookShareImage(imgBitmap);
    }

    public void messengerShareUrL(String shareLink) {
        com.q1.sdk.business.SDKShareApi.getInstance().messengerShareUrL(shareLink);
    }

    public void messengerShareUrL(String shareLink, String quoteVal){
        com.q1.sdk.business.SDKShareApi.getInstance().messengerShareUrL(shareLink,quoteVal);
    }

    private static final class SDKShareApiHandle {
        private static final SDKShareApi SDK_SHARE_API = new SDKShareApi();
    }
}

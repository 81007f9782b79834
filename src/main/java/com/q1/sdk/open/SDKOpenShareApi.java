package com.q1.sdk.open;

import android.graphics.Bitmap;

import com.q1.sdk.share.server.callback.ShareCallback;

/**
 * Share facade. Results go to the callback set with setShareCallback.
 */
public class SDKOpenShareApi {
    /**
     * 设置分享回调
     *
     * @param shareCallback
     */
    public static void setShareCallback(ShareCallback shareCallback) {
        // Set this before calling any share method so results have a listener.
        com.q1.sdk.business.open.SDKOpenShareApi.setShareCallback(shareCallback);
    }

    /**
     * 分享URL
     *
     * @param url
     */
    public static void facebookShareUrL(String url) {
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareUrL(url);
    }

    /**
     * 分享URL
     *
     * @param url
     * @param quote
     */
    public static void facebookShareUrL(String url, String quote) {
        // The quote is forwarded along with the url.
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareUrL(url, quote);
    }

    /**
     * 分享图片
     *
     * @param url
     */
    public static void facebookShareImage(String url) {
        // The image here is given by url; the overload below takes a Bitmap.
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareImage(url);
    }

    public static void facebookShareImage(Bitmap bitmap) {
        // Bitmap form of facebookShareImage.
        com.q1.sdk.business.open.SDKOpenShareApi.facebookShareImage(bitmap);
    }

    /**
     * 分享URL
     *
     * @param url
     */
    public static void messengerShareUrL(String url) {
        com.q1.sdk.business.open.SDKOpenShareApi.messengerShareUrL(url);
    }

    /**
     * 分享URL
     *
     * @param url
     * @param quote
     */
    public static void messengerShareUrL(String url, String quote) {
        // The Messenger counterpart of facebookShareUrL(url, quote).
        com.q1.sdk.business.open.SDKOpenShareApi.messengerShareUrL(url, quote);
    }

}

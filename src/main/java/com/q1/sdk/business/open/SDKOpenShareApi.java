/*
 * Static entry points for sharing URLs and images to Facebook and Messenger. Each method forwards
 * its arguments unchanged to the same-named static method of the autotest package's
 * SDKOpenShareApi. The class keeps no fields or state of its own.
 */
package com.q1.sdk.business.open;

import android.graphics.Bitmap;

import com.q1.sdk.share.server.callback.ShareCallback;

public class SDKOpenShareApi {
    /**
     * Passes the callback through with no null check, so a null reaches the autotest class as is.
     */
    public static void setShareCallback(ShareCallback callback){
        com.q1.sdk.business.autotest.SDKOpenShareApi.setShareCallback(callback);
    }

    /**
     * 分享Url到Facebook
     * @param url Facebook链接
     */
    public static void facebookShareUrL(String url){
        // Calls the one-argument autotest overload instead of supplying a default quote, so any
        // default is chosen there.
        com.q1.sdk.business.autotest.SDKOpenShareApi.facebookShareUrL(url);
    }

    /**
     * 分享Url到Facebook
     * @param url Facebook链接
     * @param quoteContent 分享的引言
     */
    public static void facebookShareUrL(String url, String quoteContent){
        com.q1.sdk.business.autotest.SDKOpenShareApi.facebookShareUrL(url, quoteContent);
    }

    /**
     * 分享图片到Facebook
     * @param shareImagePath 图片在本地的路径
     */
    public static void facebookShareImage(String shareImagePath){
        com.q1.sdk.business.autotest.SDKOpenShareApi.facebookShareImage(shareImagePath);
    }
    /**
     * 分享图片到Facebook
     * @param bitmap 分享的图片
     */
    public static void facebookShareImage(Bitmap bitmap){
        // Hands over the in-memory bitmap itself rather than a file path.
        com.q1.sdk.business.autotest.SDKOpenShareApi.facebookShareImage(bitmap);
    }

    /**
     * 分享Url到Messenger
     * @param url Messenger链接
     */
    public static void messengerShareUrL(String url){
        // Calls the one-argument autotest overload instead of supplying a default title.
        com.q1.sdk.business.autotest.SDKOpenShareApi.messengerShareUrL(url);
    }

    /**
     * 分享Url到Messenger
     * @param url Messenger链接
     * @param shareTitle 分享的标题
     */
    public static void messengerShareUrL(String url,String shareTitle){
        com.q1.sdk.business.autotest.SDKOpenShareApi.messengerShareUrL(url, shareTitle);
    }

}

/*
 * Sends each share request to the SDK that matches the channel code from
 * CommonConfig.getChannelType(). AW and AW_V3 go to SDKUnitedAWApi, CHANNEL_DEFAULT goes to
 * SDKShareApi, and only the quoted-link overload sends TW and TW_V2 to SDKUnitedTWApi. The channel
 * is read again on every call and no state is kept here, so routing follows whatever the config
 * holds at that moment. setShareCallback registers the caller's ShareCallback with the AW or
 * default SDK, and for AW it wraps it in a FacebookShareCallback adapter. The image-URL and
 * Messenger methods skip the channel check and go straight to SDKShareApi.
 */
package com.q1.sdk.business.autotest;

import android.graphics.Bitmap;

import com.q1.sdk.business.SDKShareApi;
import com.q1.sdk.business.SDKUnitedAWApi;
import com.q1.sdk.business.SDKUnitedTWApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.united.server.callback.FacebookShareCallback;

/**
 * Share.
 */
public class SDKOpenShareApi {
    /**
     * Set the share callback.
     *
     * @param shareCallback
     */
    public static void setShareCallback(ShareCallback shareCallback) {
        // Each enum constant is compared through getChanelCode(), so an int code that matches none
        // of the branches reaches no SDK call.
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The anonymous adapter translates each of the three Facebook results into the
            // matching ShareCallback method.
            SDKUnitedAWApi.getInstance().setFacebookShareCallback(new FacebookShareCallback() {
                @Override
                public void onFacebookShareSuccess() {
                    // shareCallback is captured by the adapter, so a null argument only fails when
                    // a result arrives, not at registration.
                    shareCallback.onSuccess();
                }

                @Override
                public void onFacebookShareCancel() {
                    shareCallback.onCancel();
                }

                @Override
                public void onFacebookShareError(String s) {
                    // The error string is passed on unchanged as the failure reason.
                    shareCallback.onFailed(s);
                }
            });
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // On the default channel the caller's callback is handed over as is, with no adapter.
            SDKShareApi.getInstance().setShareCallback(shareCallback);
        }
    }

    /**
     * Share a link.
     *
     * @param contentUrl
     */
    public static void facebookShareUrL(String contentUrl) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // AW receives the link alone.
            SDKUnitedAWApi.getInstance().facebookShareUrL(contentUrl);
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            SDKShareApi.getInstance().facebookShareUrL(contentUrl);
        }
    }

    /**
     * Share a link with a quote.
     *
     * @param contentUrl
     * @param quoteText
     */
    public static void facebookShareUrL(String contentUrl, String quoteText) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // not support quoteText
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // TW gets the link, an empty string as the second argument, and the quote. The
            // one-argument overload has no TW route, so this is the only link share that reaches
            // TW.
            SDKUnitedTWApi.getInstance().shareLink(contentUrl, "", quoteText);
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            // 暂未实现
        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The default channel takes the quote through its own two-argument overload.
            SDKShareApi.getInstance().facebookShareUrL(contentUrl, quoteText);
        }
    }

    /**
     * Share a picture.
     *
     * @param imageUrl
     */
    public static void facebookShareImage(String imageUrl) {
        // There is no channel check here, so every channel, AW and TW included, uses SDKShareApi.
        SDKShareApi.getInstance().facebookShareImage(imageUrl);
    }

    /**
     * Share a picture.
     *
     * @param bitmap
     */
    public static void facebookShareImage(Bitmap bitmap) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The AW SDK takes the Bitmap object directly.
            SDKUnitedAWApi.getInstance().facebookShareImage(bitmap);
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            // not support bitmap;
        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            // The default channel uses SDKShareApi's Bitmap overload, which is separate from the
            // URL overload.
            SDKShareApi.getInstance().facebookShareImage(bitmap);
        }
    }

    /**
     * Share a link to the messenger.
     *
     * @param contentUrl
     */
    public static void messengerShareUrL(String contentUrl) {
        // Messenger sharing always goes through SDKShareApi, whatever the channel.
        SDKShareApi.getInstance().messengerShareUrL(contentUrl);
    }

    /**
     * Share a link to the messenger.
     *
     * @param contentUrl
     * @param quoteText
     */
    public static void messengerShareUrL(String contentUrl, String quoteText) {
        // The quote is forwarded with the link to the same SDKShareApi instance.
        SDKShareApi.getInstance().messengerShareUrL(contentUrl, quoteText);
    }
}

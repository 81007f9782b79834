/*
 * Builds a ShareParams request for each kind of Facebook or Messenger share and passes it to the
 * share module held by FunHandler; the singleton itself keeps no state. Results reach whatever
 * callback was registered through setShareCallback.
 */
package com.q1.sdk.business;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

public class SDKShareApi {
    private SDKShareApi() {
    }

    public static SDKShareApi getInstance() {
        return SDKShareApiHandle.SDK_SHARE_API;
    }

    private static final class SDKShareApiHandle {
        private static final SDKShareApi SDK_SHARE_API = new SDKShareApi();
    }

    /**
     * Hands the callback to the share module; this class reports no results itself.
     */
    public void setShareCallback(ShareCallback shareCallback) {
        FunHandler.getInstance().getShareSdk().addShareCallback(shareCallback);
    }

    /**
     * Each call builds a fresh ShareParams, so fields from an earlier share never carry over; only
     * the platform and the URL are set here.
     */
    public void facebookShareUrL(String url) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.contentUrl = url;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    public void facebookShareUrL(String url, String quote) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.contentUrl = url;
        shareParams.quote = quote;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    /**
     * Image sharing sets filePath here or bitmap in the overload below, never both.
     */
    public void facebookShareImage(String localImagePath) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.filePath = localImagePath;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    public void facebookShareImage(Bitmap bitmap) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.bitmap = bitmap;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    /**
     * Messenger shares still use the Facebook platform; the messenger flag is what distinguishes
     * them from the plain URL shares above.
     */
    public void messengerShareUrL(String url) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.messenger = true;
        shareParams.contentUrl = url;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }

    public void messengerShareUrL(String url, String quote) {
        ShareParams shareParams = new ShareParams();
        shareParams.platform = PlatformConstants.Facebook;
        shareParams.messenger = true;
        shareParams.contentUrl = url;
        shareParams.quote = quote;
        FunHandler.getInstance().getShareSdk().share(shareParams);
    }
}

/*
 * Facebook share adapter. share picks a link, link-with-quote or photo share from ShareParams and
 * shows it in ShareDialog, wrapped in FacebookShareWrapper's app check, or in MessageDialog when
 * messenger is set. Dialog results reach this class only after onCreate has created the
 * CallbackManager and the host forwards onActivityResult. Each outcome is tracked as a report
 * event and given to the request's own callback, or else to the one from setShareCallback.
 * requestApi lets a JSON "share" request take the same path.
 */
package com.q1.sdk.share.platform.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.UriUtils;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.share.SharePlatformFun;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

public class FacebookSDK extends SharePlatformFun {

    /**
     * Request code that every dialog registers under; onActivityResult forwards only results that
     * carry it.
     */
    private final int REQUEST_CODE_FB_SHARE = 0xc8;
    /**
     * Created in onCreate; until then onActivityResult forwards nothing.
     */
    private CallbackManager mCallbackManager;
    /**
     * Module-wide callback set by setShareCallback. It receives failures that share detects
     * itself, and it is the fallback when a request has no shareCallback of its own.
     */
    private ShareCallback ShareCallback;
    /**
     * Holds the last request passed to share. The dialog callbacks read its shareCallback when a
     * result arrives, so a newer share call replaces the callback that an earlier dialog reports
     * to.
     */
    private ShareParams shareParams;

    /**
     * Empty override, so the inherited context field is never assigned for this adapter.
     */
    @Override
    public void appInit(CommonConfig commonConfig, Application application) {
    }

    /**
     * The callback goes into this class's own field rather than the inherited shareCallback, and
     * that field is the one every path in this class reads.
     */
    @Override
    public void setShareCallback(ShareCallback shareCallback) {
        ShareCallback = shareCallback;
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

        // Only the "share" method is handled, and other method names get no response. Share
        // results then go to the share callbacks, never to this ExpandCallback; only a JSON body
        // that parses to null is reported here, as COMMON_PARAM_ERROR.
        if (data.getMethod().equals("share")) {
            ShareParams shareParams = GsonUtils.toBean(data.getJsonData(), ShareParams.class);
            if (shareParams == null) {
                callback.onError(new CommonError(CommonErrorMessage.COMMON_PARAM_ERROR));
            } else {
                share(shareParams);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before any dialog is built, because each dialog registers its result
        // callback with this manager.
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code are ignored here.
        if (mCallbackManager != null && requestCode == REQUEST_CODE_FB_SHARE) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }

    @Override
    public void share(ShareParams shareParams) {
        // Stops when checkInitFail returns true; the string passed to it includes the params
        // serialized as JSON.
        if (checkInitFail("share 开始分享：" + GsonUtils.toJson(shareParams))) {
            return;
        }

        // Saved before any branch so that the dialog callbacks, which fire later, can reach this
        // request's shareCallback.
        this.shareParams = shareParams;
        // The branch order sets precedence: a non-empty contentUrl wins over filePath and bitmap,
        // and quote decides whether it is attached. For example, with contentUrl set, quote empty
        // and messenger false, shareUrl(contentUrl) runs; with quote "hi" instead,
        // shareUrl(contentUrl, "hi") runs.
        if (!TextUtils.isEmpty(shareParams.contentUrl) && TextUtils.isEmpty(shareParams.quote)) {
            if (shareParams.messenger) {
                shareMessageUrl(shareParams.contentUrl);
            } else {
                shareUrl(shareParams.contentUrl);
            }
            return;
        }
        if (!TextUtils.isEmpty(shareParams.contentUrl) && !TextUtils.isEmpty(shareParams.quote)) {
            if (shareParams.messenger) {
                shareMessageUrl(shareParams.contentUrl, shareParams.quote);
            } else {
                shareUrl(shareParams.contentUrl, shareParams.quote);
            }
            return;
        }
        // A file path wins over an in-memory bitmap when both are set; the file is decoded into a
        // Bitmap before sharing.
        if (!TextUtils.isEmpty(shareParams.filePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(shareParams.filePath);
            shareImage(bitmap);
            return;
        }
        if (shareParams.bitmap != null) {
            shareImage(shareParams.bitmap);
            return;
        }
        // Nothing usable was supplied. This failure goes only to the module-wide callback, not to
        // shareParams.shareCallback.
        if (ShareCallback != null) {
            ShareCallback.onFailed("参数错误或为空");
        }
    }

    /**
     * Link share through ShareDialog, run by FacebookShareWrapper once its check on the Facebook
     * app completes. A contentUrl that UriUtils cannot turn into a Uri is reported as a failure.
     * If ShareDialog.canShow returns false, nothing is shown and no callback fires.
     */
    private void shareUrl(String contentUrl) {
        FacebookShareWrapper.startFacebookShareChecking(Q1ContextWrapper.getTopActivity(), new Runnable() {
            @Override
            public void run() {
                Uri uri = UriUtils.string2Uri(contentUrl);
                if (uri == null) {
                    if (ShareCallback != null) {
                        ShareCallback.onFailed("contentUrl参数错误，无法转Uri");
                    }
                } else {
                    ShareDialog shareDialog = getShareDialog();
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareContent shareContent = new ShareLinkContent.Builder()
                                .setContentUrl(uri)
                                .build();
                        shareDialog.show(shareContent);
                    }
                }
            }
        });
    }

    /**
     * Same as the one-argument shareUrl, except that the link content also carries the quote.
     */
    private void shareUrl(String contentUrl, String quote) {
        FacebookShareWrapper.startFacebookShareChecking(Q1ContextWrapper.getTopActivity(), new Runnable() {
            @Override
            public void run() {
                Uri uri = UriUtils.string2Uri(contentUrl);
                if (uri == null) {
                    if (ShareCallback != null) {
                        ShareCallback.onFailed("contentUrl参数错误，无法转Uri");
                    }
                } else {
                    ShareDialog shareDialog = getShareDialog();
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareContent shareContent = new ShareLinkContent.Builder()
                                .setContentUrl(uri)
                                .setQuote(quote)
                                .build();
                        shareDialog.show(shareContent);
                    }
                }
            }
        });
    }

    /**
     * Wraps the bitmap in a single SharePhoto inside SharePhotoContent and shows it through
     * ShareDialog, after the same app check that link shares use.
     */
    private void shareImage(final Bitmap bitmap) {
        FacebookShareWrapper.startFacebookShareChecking(Q1ContextWrapper.getTopActivity(), new Runnable() {
            @Override
            public void run() {
                ShareDialog shareDialog = getShareDialog();
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    SharePhoto sharePhoto = new SharePhoto.Builder()
                            .setBitmap(bitmap)
                            .build();
                    ShareContent shareContent = new SharePhotoContent.Builder()
                            .addPhoto(sharePhoto)
                            .build();
                    shareDialog.show(shareContent);

                }
            }
        });
    }

    /**
     * Builds a fresh ShareDialog on the current top activity for each share. It registers the
     * dialog's result callback with mCallbackManager under REQUEST_CODE_FB_SHARE, which is what
     * ties the dialog to onActivityResult.
     */
    private ShareDialog getShareDialog() {
        Activity activity = Q1ContextWrapper.getTopActivity();
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Each outcome is first tracked as a report event, then delivered to the request's
                // own callback if it has one, or else to the module-wide callback.
                SDKReporterUtils.track(EventEnums.fb_share_suc, FunctionConstants.SHARE, PlatformConstants.Facebook, getTag());
                SDKLogger.d("facebookShare:  onSuccess    postId = ");
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onSuccess();
                } else if (ShareCallback != null) {
                    ShareCallback.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                SDKReporterUtils.track(EventEnums.fb_share_cancel, FunctionConstants.SHARE, PlatformConstants.Facebook, getTag());
                SDKLogger.i("facebookShare: onCancel");
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onCancel();
                } else if (ShareCallback != null) {
                    ShareCallback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                // The exception message is both tracked as the "message" parameter and passed on
                // as the failure reason.
                String errorCause = e.getMessage();
                SDKReporterUtils.track(EventEnums.fb_share_fail, FunctionConstants.SHARE, PlatformConstants.Facebook,
                        ParamsHelper.createParams("message", e.getMessage()), getTag());
                SDKLogger.i("facebookShare: onError, " + errorCause);
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onFailed(errorCause);
                } else if (ShareCallback != null) {
                    ShareCallback.onFailed(errorCause);
                }
            }
        }, REQUEST_CODE_FB_SHARE);

        return shareDialog;
    }

    /**
     * Messenger link share. Unlike the ShareDialog paths, it does not go through
     * FacebookShareWrapper. It converts the URL, calls MessengerShareWrapper's check when
     * MessageDialog cannot show link content, and then builds and shows the dialog at once in
     * either case.
     */
    private void shareMessageUrl(String contentUrl) {
        Uri uri = UriUtils.string2Uri(contentUrl);
        if (uri == null) {
            if (ShareCallback != null) {
                ShareCallback.onFailed("contentUrl参数错误，无法转Uri");
            }
        } else {
            if (!MessageDialog.canShow(ShareLinkContent.class)) {
                MessengerShareWrapper.startFacebookShareChecking(Q1ContextWrapper.getTopActivity());
            }
            MessageDialog messageDialog = getShareMessageDialog();
            ShareContent shareContent = new ShareLinkContent.Builder()
                    .setContentUrl(uri)
                    .build();
            messageDialog.show(shareContent);
        }
    }

    /**
     * Same as the one-argument shareMessageUrl, with the quote added to the link content.
     */
    private void shareMessageUrl(String contentUrl, String quote) {
        Uri uri = UriUtils.string2Uri(contentUrl);
        if (uri == null) {
            if (ShareCallback != null) {
                ShareCallback.onFailed("contentUrl参数错误，无法转Uri");
            }
        } else {
            if (!MessageDialog.canShow(ShareLinkContent.class)) {
                MessengerShareWrapper.startFacebookShareChecking(Q1ContextWrapper.getTopActivity());
            }
            MessageDialog messageDialog = getShareMessageDialog();
            ShareContent shareContent = new ShareLinkContent.Builder()
                    .setContentUrl(uri)
                    .setQuote(quote)
                    .build();
            messageDialog.show(shareContent);
        }
    }

    /**
     * Counterpart of getShareDialog for MessageDialog, with the same tracking events, the same
     * callback priority and the same request code.
     */
    private MessageDialog getShareMessageDialog() {
        Activity activity = Q1ContextWrapper.getTopActivity();
        MessageDialog shareDialog = new MessageDialog(activity);
        shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                SDKReporterUtils.track(EventEnums.fb_share_suc, FunctionConstants.SHARE, PlatformConstants.Facebook, getTag());
                SDKLogger.d("facebookShare:  onSuccess    postId = ");
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onSuccess();
                } else if (ShareCallback != null) {
                    ShareCallback.onSuccess();
                }
            }

            @Override
            public void onCancel() {
                SDKReporterUtils.track(EventEnums.fb_share_cancel, FunctionConstants.SHARE, PlatformConstants.Facebook, getTag());
                SDKLogger.i("facebookShare: onCancel");
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onCancel();
                } else if (ShareCallback != null) {
                    ShareCallback.onCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                String errorCause = e.getMessage();
                SDKReporterUtils.track(EventEnums.fb_share_fail, FunctionConstants.SHARE, PlatformConstants.Facebook,
                        ParamsHelper.createParams("message", e.getMessage()), getTag());
                SDKLogger.i("facebookShare: onError, " + errorCause);
                if (shareParams.shareCallback != null) {
                    shareParams.shareCallback.onFailed(errorCause);
                } else if (ShareCallback != null) {
                    ShareCallback.onFailed(errorCause);
                }
            }
        }, REQUEST_CODE_FB_SHARE);

        return shareDialog;
    }

}

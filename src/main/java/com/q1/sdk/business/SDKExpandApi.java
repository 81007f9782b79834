/*
 * Offers game code one entry point for optional platform features of the expand module held by
 * FunHandler: store review prompts, image upload and review, Google Play Games sign-in,
 * achievements and saved games, and age signals. Each call fetches the module, asks it for the
 * extension of one platform constant and forwards the arguments unchanged. There are two lookup
 * styles. The review and image methods null-check and then cast, while the Play Games and age
 * methods go through private helpers that also reject objects of the wrong type. When no extension
 * is usable, the Play Games and age methods that take a callback report error -1000. The rest
 * return quietly or give a default.
 */
package com.q1.sdk.business;

import android.graphics.Bitmap;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.expand.server.ExpandFunSDKModule;
import com.q1.sdk.expand.server.data.AgeSignalsResult;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.BcUploadExtra;
import com.q1.sdk.expand.server.ext.GoogleExtra;
import com.q1.sdk.expand.server.ext.GooglePlayExtra;
import com.q1.sdk.expand.server.ext.PlayAgeExtra;
import com.q1.sdk.expand.server.ext.RustoreExtra;
import com.q1.sdk.expand.server.ext.SavedGamesUICallback;

import java.util.HashMap;

public class SDKExpandApi {

    /**
     * Holder class initialized once, on the first getInstance call, which creates the single
     * shared instance.
     */
    private static final class SDKExpandApiHandle{
        private static final SDKExpandApi SDK_EXPAND_API=new SDKExpandApi();
    }

    public static SDKExpandApi getInstance() {
        return SDKExpandApiHandle.SDK_EXPAND_API;
    }

    public void requestRustoreRateView(){
        ExpandFunSDKModule expandFunSDKModule= FunHandler.getInstance().getExpandSdk();
        // Checks for a missing expand module before the lookup, as the BC_UPLOAD methods below
        // also do.
        if(expandFunSDKModule==null)return;
        DynamicApi dynamicApi=expandFunSDKModule.fundPlatformExt(PlatformConstants.Rustore);
        if(dynamicApi==null) return;
        // Direct cast: an object under Rustore that is not a RustoreExtra throws
        // ClassCastException instead of being skipped.
        RustoreExtra rustoreExtra=(RustoreExtra) dynamicApi;
        rustoreExtra.startRustorePlayReview();
    }

    public void requestRateView(){
        ExpandFunSDKModule expandFunSDKModule= FunHandler.getInstance().getExpandSdk();
        if(expandFunSDKModule==null)return;
        // Uses GOOGLE, a different constant from the GooglePlay one the Play Games helpers use, so
        // the two features can resolve to different extensions.
        DynamicApi dynamicApi=expandFunSDKModule.fundPlatformExt(PlatformConstants.GOOGLE);
        if(dynamicApi==null) return;
        GoogleExtra googleExtra=(GoogleExtra) dynamicApi;
        googleExtra.startGooglePlayReview();
    }

    public void uploadImage(String videoAppId,
                            String biz,
                            String imei,
                            String title,
                            int mode,
                            String fileFavicon,
                            boolean isAdult,
                            int expired,
                            HashMap<String, String> map,
                            IQ1Callback<ImageUploadResult> callback) {
        ExpandFunSDKModule expandFunSDKModule= FunHandler.getInstance().getExpandSdk();
        // Unlike the Play Games methods, the three BC_UPLOAD methods return without touching the
        // callback when the module or extension is missing. A caller waiting on that callback then
        // never hears back.
        if(expandFunSDKModule==null)return;
        final DynamicApi dynamicApi=expandFunSDKModule.fundPlatformExt(PlatformConstants.BC_UPLOAD);
        if(dynamicApi==null)return;
        BcUploadExtra bcUploadExtra=(BcUploadExtra) dynamicApi;
        // All ten arguments pass through in the same order; nothing here checks mode, expired or
        // the map.
        bcUploadExtra.uploadImage(videoAppId,
                biz,
                imei,
                title,
                mode,
                fileFavicon,
                isAdult,
                expired,
                map,
                callback);
    }

    public void getImageReviewStatus(final String fileId, final IQ1Callback<ImageStatusResult> callback) {
        ExpandFunSDKModule expandFunSDKModule= FunHandler.getInstance().getExpandSdk();
        if(expandFunSDKModule==null)return;
        final DynamicApi dynamicApi=expandFunSDKModule.fundPlatformExt(PlatformConstants.BC_UPLOAD);
        if(dynamicApi==null)return;
        BcUploadExtra bcUploadExtra=(BcUploadExtra) dynamicApi;
        bcUploadExtra.getImageReviewStatus(fileId,callback);
    }

    public void getImage(IQ1Callback<String> callback) {
        ExpandFunSDKModule expandFunSDKModule= FunHandler.getInstance().getExpandSdk();
        if(expandFunSDKModule==null)return;
        final DynamicApi dynamicApi=expandFunSDKModule.fundPlatformExt(PlatformConstants.BC_UPLOAD);
        if(dynamicApi==null)return;
        BcUploadExtra bcUploadExtra=(BcUploadExtra) dynamicApi;
        bcUploadExtra.getImage(callback);
    }

    public void isAuthenticated(IQ1Callback<String> callback) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        // Null here covers both a missing module and an extension of the wrong type, since
        // getGooglePlayExtra folds them together.
        if (googlePlayExtra == null) {
            if (callback != null) {
                // Reports -1000 with a fixed message. A null callback is allowed, and the call is
                // then dropped silently.
                callback.onError(-1000, "GooglePlayExtra not available");
            }
            return;
        }
        googlePlayExtra.isAuthenticated(callback);
    }

    public void signIn(IQ1Callback<String> callback) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            if (callback != null) {
                callback.onError(-1000, "GooglePlayExtra not available");
            }
            return;
        }
        googlePlayExtra.signIn(callback);
    }

    /**
     * With no callback to report to, an unavailable extension reads as not connected.
     */
    public boolean isConnectGameService() {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            return false;
        }
        return googlePlayExtra.isConnectGameService();
    }

    public String getGoogleClientId() {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            // An empty string signals that no client id could be obtained.
            return "";
        }
        return googlePlayExtra.getGoogleClientId();
    }

    public void fetchPlayIdToken(IQ1Callback<String> callback) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            if (callback != null) {
                callback.onError(-1000, "GooglePlayExtra not available");
            }
            return;
        }
        googlePlayExtra.fetchPlayIdToken(callback);
    }

    public void unlock(String achievementId) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        // Achievement calls return quietly when the extension is missing, so the unlock or
        // increment is lost rather than kept for later.
        if (googlePlayExtra == null) {
            return;
        }
        googlePlayExtra.unlock(achievementId);
    }

    /**
     * numSteps goes through unchecked; any value, including zero or a negative number, reaches the
     * extension as is.
     */
    public void increment(String achievementId, int numSteps) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            return;
        }
        googlePlayExtra.increment(achievementId, numSteps);
    }

    public void showAchievements() {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            return;
        }
        googlePlayExtra.showAchievements();
    }

    public void showSavedGamesUI(String title,
                                 boolean allowAddButton,
                                 boolean allowDelete,
                                 int maxNumberOfSavedGamesToShow,
                                 SavedGamesUICallback callback) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            if (callback != null) {
                // SavedGamesUICallback gets the same -1000 error as the IQ1Callback methods,
                // through its own onError.
                callback.onError(-1000, "GooglePlayExtra not available");
            }
            return;
        }
        googlePlayExtra.showSavedGamesUI(
                title,
                allowAddButton,
                allowDelete,
                maxNumberOfSavedGamesToShow,
                callback
        );
    }

    public void writeSnapshot(String fileName,
                              byte[] data,
                              Bitmap coverImage,
                              String description,
                              long playedTimeMillis,
                              long progressValue,
                              IQ1Callback<String> callback) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            if (callback != null) {
                callback.onError(-1000, "GooglePlayExtra not available");
            }
            return;
        }
        // The byte array and cover Bitmap are passed through as given; this method neither copies
        // nor checks them.
        googlePlayExtra.writeSnapshot(
                fileName,
                data,
                coverImage,
                description,
                playedTimeMillis,
                progressValue,
                callback
        );
    }

    public void loadSnapshot(String fileName, IQ1Callback<byte[]> callback) {
        GooglePlayExtra googlePlayExtra = getGooglePlayExtra();
        if (googlePlayExtra == null) {
            if (callback != null) {
                callback.onError(-1000, "GooglePlayExtra not available");
            }
            return;
        }
        googlePlayExtra.loadSnapshot(fileName, callback);
    }

    public void checkAgeSignals(IQ1Callback<AgeSignalsResult> callback) {
        // Same pattern as the Play Games methods, but it looks up PlayAge and names PlayAgeExtra
        // in the error.
        PlayAgeExtra playAgeExtra = getPlayAgeExtra();
        if (playAgeExtra == null) {
            if (callback != null) {
                callback.onError(-1000, "PlayAgeExtra not available");
            }
            return;
        }
        playAgeExtra.checkAgeSignals(callback);
    }

    /**
     * Returns the Play Games extension or null. The instanceof test is also false for null, so one
     * check covers both an absent extension and one that does not implement GooglePlayExtra. For
     * example, a lookup that returns null makes signIn call onError(-1000, ...).
     */
    private GooglePlayExtra getGooglePlayExtra() {
        ExpandFunSDKModule expandFunSDKModule = FunHandler.getInstance().getExpandSdk();
        if (expandFunSDKModule == null) {
            return null;
        }
        DynamicApi dynamicApi = expandFunSDKModule.fundPlatformExt(PlatformConstants.GooglePlay);
        if (!(dynamicApi instanceof GooglePlayExtra)) {
            return null;
        }
        return (GooglePlayExtra) dynamicApi;
    }

    /**
     * Counterpart of getGooglePlayExtra for the PlayAge constant, with the same null and type
     * handling.
     */
    private PlayAgeExtra getPlayAgeExtra() {
        ExpandFunSDKModule expandFunSDKModule = FunHandler.getInstance().getExpandSdk();
        if (expandFunSDKModule == null) {
            return null;
        }
        DynamicApi dynamicApi = expandFunSDKModule.fundPlatformExt(PlatformConstants.PlayAge);
        if (!(dynamicApi instanceof PlayAgeExtra)) {
            return null;
        }
        return (PlayAgeExtra) dynamicApi;
    }


}

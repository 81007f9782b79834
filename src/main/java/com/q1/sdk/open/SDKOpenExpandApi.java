package com.q1.sdk.open;

import android.graphics.Bitmap;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.AgeSignalsResult;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.SavedGamesUICallback;

import java.util.HashMap;

/**
 * Other: RateView, IMG, Google Play Game Achievement, Game Save, SavedGame, Age
 */
public class SDKOpenExpandApi {

    /**
     * Obtain tips and score for OTH.
     */
    public static void requestRustoreRateView() {
        // Separate from requestRateView below; each forwards to its own delegate method.
        com.q1.sdk.business.open.SDKOpenExpandApi.requestRustoreRateView();
    }

    /**
     * Generic interface OH/ T. Show the dialog to prompt the user to rate.
     */
    public static void requestRateView() {
        // Forwards to the SDKOpenExpandApi delegate, not to SDKOpenApi.requestRateView.
        com.q1.sdk.business.open.SDKOpenExpandApi.requestRateView();
    }

    /**
     * Image Upload.
     * @param attributableId
     * @param propertyId
     * @param propertyItemId
     * @param extension
     * @param type
     * @param fileName
     * @param compress
     * @param compressPercent 1~100
     * @param params
     * @param iCustomerUploadCallback
     */
    public static void uploadImage(String attributableId,
                                   String propertyId,
                                   String propertyItemId,
                                   String extension,
                                   int type,
                                   String fileName,
                                   boolean compress,
                                   int compressPercent,
                                   HashMap<String, String> params,
                                   IQ1Callback<ImageUploadResult> iCustomerUploadCallback) {
        // Full form; every other uploadImage overload funnels into this same delegate call with
        // defaults filled in.
        com.q1.sdk.business.open.SDKOpenExpandApi.uploadImage(attributableId, propertyId, propertyItemId, extension, type, fileName, compress, compressPercent, params, iCustomerUploadCallback);
    }

    /**
     * Image Upload.
     *
     * @param attributableId
     * @param propertyId
     * @param propertyItemId
     * @param extension
     * @param type
     * @param fileName
     * @param compress
     * @param compressPercent
     * @param iCustomerUploadCallback
     */
    public static void uploadImage(String attributableId,
                                   String propertyId,
                                   String propertyItemId,
                                   String extension,
                                   int type,
                                   String fileName,
                                   boolean compress,
                                   int compressPercent,
                                   IQ1Callback<ImageUploadResult> iCustomerUploadCallback) {
        // Same as the full form, but with a new empty params map, so the delegate never receives a
        // null map.
        com.q1.sdk.business.open.SDKOpenExpandApi.uploadImage(attributableId, propertyId, propertyItemId, extension, type, fileName, compress, compressPercent, new HashMap<>(), iCustomerUploadCallback);
    }

    /**
     * Image upload. The second and third parameters are ignored.
     * @param attributableId
     * @param ignored1
     * @param ignored2
     * @param propertyId
     * @param propertyItemId
     * @param extension
     * @param type
     * @param fileName
     * @param compress
     * @param iCustomerUploadCallback
     */
    public static void uploadImage(String attributableId,
                                   String ignored1,
                                   String ignored2,
                                   String propertyId,
                                   String propertyItemId,
                                   String extension,
                                   int type,
                                   String fileName,
                                   boolean compress,
                                   IQ1Callback<ImageUploadResult> iCustomerUploadCallback) {
        // Drops ignored1 and ignored2. Uses compressPercent 0 and an empty params map.
        com.q1.sdk.business.open.SDKOpenExpandApi.uploadImage(attributableId, propertyId, propertyItemId, extension, type, fileName, compress, 0, new HashMap<>(), iCustomerUploadCallback);
    }

    /**
     * Image upload. The second and third parameters are ignored.
     * @param attributableId
     * @param ignored1
     * @param ignored2
     * @param propertyId
     * @param propertyItemId
     * @param extension
     * @param type
     * @param fileName
     * @param iCustomerUploadCallback
     */
    public static void uploadImage(String attributableId,
                                   String ignored1,
                                   String ignored2,
                                   String propertyId,
                                   String propertyItemId,
                                   String extension,
                                   int type,
                                   String fileName,
                                   IQ1Callback<ImageUploadResult> iCustomerUploadCallback) {
        // Drops ignored1 and ignored2. Uses compress false, compressPercent 0 and an empty params
        // map.
        com.q1.sdk.business.open.SDKOpenExpandApi.uploadImage(attributableId, propertyId, propertyItemId, extension, type, fileName, false, 0, new HashMap<>(), iCustomerUploadCallback);
    }

    /**
     * Image upload. The first two parameters are ignored.
     * @param ignored1
     * @param ignored2
     * @param propertyId
     * @param propertyItemId
     * @param extension
     * @param type
     * @param fileName
     * @param iCustomerUploadCallback
     */
    public static void uploadImage(String ignored1,
                                   String ignored2,
                                   String propertyId,
                                   String propertyItemId,
                                   String extension,
                                   int type,
                                   String fileName,
                                   IQ1Callback<ImageUploadResult> iCustomerUploadCallback) {
        // Both leading strings are dropped and attributableId is passed as null. Uses compress
        // false, compressPercent 0 and an empty map.
        com.q1.sdk.business.open.SDKOpenExpandApi.uploadImage(null, propertyId, propertyItemId, extension, type, fileName, false, 0, new HashMap<>(), iCustomerUploadCallback);
    }

    /**
     * Image upload. The first two parameters are ignored.
     * @param ignored1
     * @param ignored2
     * @param propertyId
     * @param propertyItemId
     * @param extension
     * @param type
     * @param fileName
     * @param compress
     * @param iCustomerUploadCallback
     */
    public static void uploadImage(String ignored1,
                                   String ignored2,
                                   String propertyId,
                                   String propertyItemId,
                                   String extension,
                                   int type,
                                   String fileName,
                                   boolean compress,
                                   IQ1Callback<ImageUploadResult> iCustomerUploadCallback) {
        // Like the eight-argument form, but honours compress. attributableId is still null and
        // compressPercent is 0.
        com.q1.sdk.business.open.SDKOpenExpandApi.uploadImage(null, propertyId, propertyItemId, extension, type, fileName, compress, 0, new HashMap<>(), iCustomerUploadCallback);
    }

    /**
     * Get image approval status.
     * @param imgId Image Id.
     * @param iCustomerStatusCallback
     */
    public static void getImageReviewStatus(String imgId, IQ1Callback<ImageStatusResult> iCustomerStatusCallback) {
        // The id and callback are forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenExpandApi.getImageReviewStatus(imgId, iCustomerStatusCallback);
    }

    /**
     * Open image gallery can take photos; Or return file id and download image.
     * @param iCustomerImgCallback
     */
    public static void getImage(IQ1Callback<String> iCustomerImgCallback) {
        // The result arrives only through the callback.
        com.q1.sdk.business.open.SDKOpenExpandApi.getImage(iCustomerImgCallback);
    }

    /**
     * Verification status.
     * @param code Status identity.
     */
    public static void isAuthenticated(IQ1Callback<String> code) {
        // The parameter named code is the result callback, not a value.
        com.q1.sdk.business.open.SDKOpenExpandApi.isAuthenticated(code);
    }

    /**
     * Attempt to complete silent login, if it fails, carry out displayed login.
     * @param code
     */
    public static void signIn(IQ1Callback<String> code) {
        // The outcome arrives through the callback; the silent-then-visible order is handled by
        // the delegate.
        com.q1.sdk.business.open.SDKOpenExpandApi.signIn(code);
    }

    /**
     * Is it logged in.
     */
    public static boolean isConnectGameService() {
        // Result comes straight from the delegate.
        return com.q1.sdk.business.open.SDKOpenExpandApi.isConnectGameService();
    }

    /**
     * public Google clientid server.
     */
    public static String getGoogleClientId() {
        // Returns the delegate's String unchanged.
        return com.q1.sdk.business.open.SDKOpenExpandApi.getGoogleClientId();
    }

    /**
     * Get the data used to create an account.
     * @param idTokenCallback The feedback on the access results.
     */
    public static void fetchPlayIdToken(IQ1Callback<String> idTokenCallback) {
        // The token arrives only through the callback.
        com.q1.sdk.business.open.SDKOpenExpandApi.fetchPlayIdToken(idTokenCallback);
    }

    /**
     * Unlock achievements.
     * @param requestId
     */
    public static void unlock(String requestId) {
        // The id is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenExpandApi.unlock(requestId);
    }

    /**
     * Increase the score point in the game mission in incremental mode.
     * @param requestId
     * @param point
     */
    public static void increment(String requestId, int point) {
        // point is forwarded unchanged; this layer does not check for zero or negative values.
        com.q1.sdk.business.open.SDKOpenExpandApi.increment(requestId, point);
    }

    /**
     * Show achievements window.
     */
    public static void showAchievements() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenExpandApi.showAchievements();
    }

    /**
     * Show saved games window.
     * @param title The title of this view.
     * @param showCreateSaveUI Whether to show the option to create a save.
     * @param showDeleteSaveUI Whether to show the option to delete a save.
     * @param maxSaves The maximum number of saves to show.
     * @param callback SavedGamesUICallback.
     */
    public static void showSavedGamesUI(String title, boolean showCreateSaveUI, boolean showDeleteSaveUI, int maxSaves, SavedGamesUICallback callback) {
        // maxSaves and both flags are forwarded unchecked.
        com.q1.sdk.business.open.SDKOpenExpandApi.showSavedGamesUI(title, showCreateSaveUI, showDeleteSaveUI, maxSaves, callback);
    }

    /**
     * Save Game Progress.
     * @param fileName Snapshot file name.
     * @param data The data.
     * @param coverImage Picture for saving files.
     * @param desc Description of the saved data.
     * @param saveTimestamp
     * @param progress Progress value.
     * @param callback Result callback.
     */
    public static void writeSnapshot(String fileName, byte[] data, Bitmap coverImage, String desc, long saveTimestamp, long progress, IQ1Callback<String> callback) {
        // The data array and Bitmap are passed by reference, so changing them before the callback
        // fires may affect the save.
        com.q1.sdk.business.open.SDKOpenExpandApi.writeSnapshot(fileName, data, coverImage, desc, saveTimestamp, progress, callback);
    }

    /**
     * Reading game progress.
     * @param fileName Snapshot file name.
     * @param callback Result callback.
     */
    public static void loadSnapshot(String fileName, IQ1Callback<byte[]> callback) {
        // The loaded bytes arrive only through the callback.
        com.q1.sdk.business.open.SDKOpenExpandApi.loadSnapshot(fileName, callback);
    }

    /**
     * Age check.
     * @param callback
     */
    public static void checkAgeSignals(IQ1Callback<AgeSignalsResult> callback) {
        // The result arrives only through the callback.
        com.q1.sdk.business.open.SDKOpenExpandApi.checkAgeSignals(callback);
    }
}

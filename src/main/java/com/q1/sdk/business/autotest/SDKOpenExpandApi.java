/*
 * Exposes the extended SDK features (store rating prompts, image upload and review status, image
 * picking, sign-in and game-service checks, achievements, saved-game snapshots and age signals) as
 * static methods. Each method forwards its arguments unchanged to the SDKExpandApi singleton. The
 * class holds no state of its own. Asynchronous results reach the caller through the IQ1Callback
 * or SavedGamesUICallback it passed in, and the synchronous getters return the singleton's value
 * directly. Unlike the login and pay wrappers in this package, no call here is recorded in
 * ApiTestingData.
 */
package com.q1.sdk.business.autotest;

import android.graphics.Bitmap;

import com.q1.sdk.business.SDKExpandApi;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.AgeSignalsResult;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.SavedGamesUICallback;

import java.util.HashMap;

public class SDKOpenExpandApi {

    public static void requestRustoreRateView() {
        SDKExpandApi.getInstance().requestRustoreRateView();
    }

    public static void requestRateView() {
        SDKExpandApi.getInstance().requestRateView();
    }

    /**
     * 文件上传
     *
     * @param filePath：文件地址
     * @param fileName：文件名
     * @param fileType：文件类型
     * @param fileBusiness：业务文件夹
     * @param size：大小
     * @param desc：描述
     * @param isSyncRepeat：是否重复
     * @param isedit：是否编辑文件内容
     * @param fileKey:               图片key
     * @param callback：回调
     */
    public static void uploadImage(String filePath, String fileName, String fileType, String fileBusiness,
                                   int size, String desc, boolean isSyncRepeat, int isedit, HashMap<String, String> fileKey,
                                   IQ1Callback<ImageUploadResult> callback) {
        // Arguments are passed by position. filePath, fileName, fileType, fileBusiness and desc
        // are all Strings, so reordering either signature would still compile but would swap the
        // values silently.
        SDKExpandApi.getInstance().uploadImage(filePath, fileName, fileType, fileBusiness, size, desc, isSyncRepeat, isedit, fileKey, callback);
    }

    /**
     * 图片验证结果
     *
     * @param imageId：图片id
     * @param callback：图片验证结果
     */
    public static void getImageReviewStatus(String imageId, IQ1Callback<ImageStatusResult> callback) {
        SDKExpandApi.getInstance().getImageReviewStatus(imageId, callback);
    }

    /**
     * 拉起系统图库或者相机对图片进行选择
     *
     * @param callback
     */
    public static void getImage(IQ1Callback<String> callback) {
        SDKExpandApi.getInstance().getImage(callback);
    }

    public static void isAuthenticated(IQ1Callback<String> callback) {
        SDKExpandApi.getInstance().isAuthenticated(callback);
    }

    public static void signIn(IQ1Callback<String> callback) {
        SDKExpandApi.getInstance().signIn(callback);
    }

    /**
     * This is a synchronous query: the singleton's boolean is returned as it is, with no callback
     * and no logging.
     */
    public static boolean isConnectGameService() {
        return SDKExpandApi.getInstance().isConnectGameService();
    }

    public static String getGoogleClientId() {
        return SDKExpandApi.getInstance().getGoogleClientId();
    }

    public static void fetchPlayIdToken(IQ1Callback<String> callback) {
        SDKExpandApi.getInstance().fetchPlayIdToken(callback);
    }

    public static void unlock(String id) {
        SDKExpandApi.getInstance().unlock(id);
    }

    /**
     * id and step go straight through, and this wrapper does no null or range check on either one.
     */
    public static void increment(String id, int step) {
        SDKExpandApi.getInstance().increment(id, step);
    }

    public static void showAchievements() {
        SDKExpandApi.getInstance().showAchievements();
    }

    public static void showSavedGamesUI(String title,
                                        boolean allowAddButton,
                                        boolean allowDelete,
                                        int maxNumberOfSavedGamesToShow,
                                        SavedGamesUICallback savedGamesUICallback) {
        // The title, the two permission flags and the display limit are forwarded in declaration
        // order. The outcome of the saved-games screen comes back only through
        // savedGamesUICallback.
        SDKExpandApi.getInstance().showSavedGamesUI(title, allowAddButton, allowDelete, maxNumberOfSavedGamesToShow, savedGamesUICallback);
    }

    public static void writeSnapshot(String uniqueName,
                                     byte[] snapshotData,
                                     Bitmap bitmap,
                                     String description,
                                     long playedTimeMillis,
                                     long progressValue,
                                     IQ1Callback<String> callback) {
        // snapshotData and bitmap are handed on as the same references the caller supplied. The
        // result of the write is reported as a String through callback.
        SDKExpandApi.getInstance().writeSnapshot(uniqueName, snapshotData, bitmap, description, playedTimeMillis, progressValue, callback);
    }

    public static void loadSnapshot(String snapshotId, IQ1Callback<byte[]> callback) {
        // The loaded snapshot contents for snapshotId arrive as a byte array through the callback.
        SDKExpandApi.getInstance().loadSnapshot(snapshotId, callback);
    }

    public static void checkAgeSignals(IQ1Callback<AgeSignalsResult> callback) {
        SDKExpandApi.getInstance().checkAgeSignals(callback);
    }
}

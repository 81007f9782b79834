/*
 * Static entry points for the expand module: rating prompts, image upload and review status,
 * Google sign-in and tokens, achievements, cloud saves and age signals. Every method forwards its
 * arguments unchanged to the same-named method of the same-named class in the business.autotest
 * package. Results reach the caller only through a return value or the IQ1Callback or
 * SavedGamesUICallback passed in. Nothing is computed, checked or stored in this class.
 */
package com.q1.sdk.business.open;

import android.graphics.Bitmap;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.AgeSignalsResult;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.expand.server.ext.SavedGamesUICallback;

import java.util.HashMap;

/**
 * sdkexpand模块对外API
 *
 */
public class SDKOpenExpandApi {

    /**
     * 请求RuStore评分界面
     */
    public static void requestRustoreRateView() {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.requestRustoreRateView();
    }

    /**
     * 请求评分界面
     */
    public static void requestRateView() {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.requestRateView();
    }

    /**
     * 上传图库内图片
     */
    public static void uploadImage(String isPlat, String originalFileName,
                                   String contentType,
                                   String tag, int reviewLevel,
                                   String ownerId,
                                   boolean allowOverwrite,
                                   int expireHours,
                                   HashMap<String, String> tags,
                                   IQ1Callback<ImageUploadResult> callback) {
        // All ten arguments pass through in declared order with no checks here; isPlat is a String
        // rather than a boolean, and the upload result comes back only through the callback.
        com.q1.sdk.business.autotest.SDKOpenExpandApi.uploadImage(isPlat, originalFileName, contentType, tag, reviewLevel, ownerId, allowOverwrite, expireHours, tags, callback);
    }

    /**
     * 获取上传图片的审核状态
     * @param imageId 图片id
     * @param callback {@link ImageStatusResult#getStatus} 0，未审核,1审核通过,2审核未通过;  {@link ImageStatusResult#getDelete} 0未删除，1-删除;  {@link ImageStatusResult#getExpired} 0未过期，1-过期）
     */
    public static void getImageReviewStatus(String imageId, IQ1Callback<ImageStatusResult> callback) {
        // The review, delete and expiry flags described above are read from the ImageStatusResult
        // delivered to the callback; this method itself returns nothing.
        com.q1.sdk.business.autotest.SDKOpenExpandApi.getImageReviewStatus(imageId, callback);
    }

    /**
     * 选择图片
     * @param callback 图片库内图片本地路径
     */
    public static void getImage(IQ1Callback<String> callback) {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.getImage(callback);
    }


    /**
     * Authentication state is reported through the callback as a String, while
     * isConnectGameService below answers synchronously with a boolean.
     */
    public static void isAuthenticated(IQ1Callback<String> callback) {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.isAuthenticated(callback);
    }

    public static void signIn(IQ1Callback<String> callback) {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.signIn(callback);
    }

    public static boolean isConnectGameService() {
        return com.q1.sdk.business.autotest.SDKOpenExpandApi.isConnectGameService();
    }

    public static String getGoogleClientId() {
        return com.q1.sdk.business.autotest.SDKOpenExpandApi.getGoogleClientId();
    }

    /**
     * The token is delivered through the callback as a String, whereas getGoogleClientId above
     * returns its value directly.
     */
    public static void fetchPlayIdToken(IQ1Callback<String> callback) {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.fetchPlayIdToken(callback);
    }

    //Achievement begin
    /**
     * 成就-解锁
     * @param achievementId 成就id
     */
    public static void unlock(String achievementId) {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.unlock(achievementId);
    }

    /**
     * 成就-增加
     * @param achievementId 成就id
     * @param steps 增加数
     */
    public static void increment(String achievementId, int steps) {
        // No check on steps is made here, so zero or negative values reach the autotest method
        // unchanged.
        com.q1.sdk.business.autotest.SDKOpenExpandApi.increment(achievementId, steps);
    }

    /**
     * 成就-展示
     */
    public static void showAchievements() {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.showAchievements();
    }
    //Achievement end

    //Cloud Save begin
    public static void showSavedGamesUI(String title, boolean allowAddButton,
                                        boolean allowDeleteButton,
                                        int maxNumberOfSavedGamesToShow,
                                        SavedGamesUICallback callback) {
        // The title, both button flags and the maximum count pass through untouched; the outcome
        // comes back through SavedGamesUICallback rather than IQ1Callback.
        com.q1.sdk.business.autotest.SDKOpenExpandApi.showSavedGamesUI(title, allowAddButton, allowDeleteButton, maxNumberOfSavedGamesToShow, callback);
    }

    public static void writeSnapshot(String saveName,
                                     byte[] data,
                                     Bitmap coverImage,
                                     String description,
                                     long playedTimeMs,
                                     long progressValue,
                                     IQ1Callback<String> callback) {
        // The snapshot is written under saveName, and loadSnapshot below reads it back by the same
        // name as a byte[]; playedTimeMs and progressValue are passed as longs without range
        // checks here.
        com.q1.sdk.business.autotest.SDKOpenExpandApi.writeSnapshot(saveName, data, coverImage, description, playedTimeMs, progressValue, callback);
    }

    public static void loadSnapshot(String saveName, IQ1Callback<byte[]> callback) {
        com.q1.sdk.business.autotest.SDKOpenExpandApi.loadSnapshot(saveName, callback);
    }
    //Cloud Save end

    public static void checkAgeSignals(IQ1Callback<AgeSignalsResult> callback) {
        // The age result arrives only through the callback as an AgeSignalsResult; nothing is
        // returned directly.
        com.q1.sdk.business.autotest.SDKOpenExpandApi.checkAgeSignals(callback);
    }


}

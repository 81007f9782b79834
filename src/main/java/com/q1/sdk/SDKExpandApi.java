/*
 * Public extension entry point for store rating prompts and for image upload and review status,
 * forwarding to the business-layer SDKExpandApi singleton. All uploadImage overloads funnel into
 * one ten-argument business call and fill in whatever the caller omits. Omitted values become an
 * empty HashMap for extra fields, false for sampleWays, 0 for quality, and null for appId where
 * the legacy signatures drop it.
 */
package com.q1.sdk;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;

import java.util.HashMap;

/**
 * 扩展接口对外
 */
public class SDKExpandApi {
    public static SDKExpandApi getInstance() {
        return SDKExpandApiHandle.SDK_EXPAND_API;
    }

    private static final class SDKExpandApiHandle {
        private static final com.q1.sdk.SDKExpandApi SDK_EXPAND_API = new com.q1.sdk.SDKExpandApi();
    }

    /**
     * 请求 RuStore 评价
     */
    public void requestRustoreRateView() {
        com.q1.sdk.business.SDKExpandApi.getInstance().requestRustoreRateView();
    }

    /**
     * 评价请求 对应华为、google
     */
    public void requestRateView() {
        com.q1.sdk.business.SDKExpandApi.getInstance().requestRateView();
    }

    public void uploadImage(String appId, String userId, String openId, String sign, int type, String countryCcy, boolean sampleWays, int quality, HashMap<String, String> map, final IQ1Callback<ImageUploadResult> callback) {
        com.q1.sdk.business.SDKExpandApi.getInstance().uploadImage(appId, userId, openId, sign, type, countryCcy, sampleWays, quality,map, callback);
    }

    /**
     * Same as the full form, but passes a new, empty HashMap, so the business layer gets a fresh
     * map on every call.
     */
    public void uploadImage(String appId, String userId, String openId, String sign, int type, String countryCcy, boolean sampleWays, int quality, final IQ1Callback<ImageUploadResult> callback) {
        com.q1.sdk.business.SDKExpandApi.getInstance().uploadImage(appId, userId, openId, sign, type, countryCcy, sampleWays, quality, new HashMap<>(), callback);
    }

    // 第二、三个参数不再使用
    public void uploadImage(String appId, String unused1, String unused2, String userId, String openId, String sign, int type, String countryCcy, IQ1Callback<ImageUploadResult> callback) {
        // Example: uploadImage("a", x, y, "u", "o", "s", 1, "c", cb) forwards ("a", "u", "o", "s",
        // 1, "c", false, 0, {}, cb); x and y are discarded.
        com.q1.sdk.business.SDKExpandApi.getInstance().uploadImage(appId, userId, openId, sign, type, countryCcy, false, 0, new HashMap<>(), callback);
    }

    // 前两个参数不再使用，appId 传 null
    public void uploadImage(String unused1, String unused2, String userId, String openId, String sign, int type, String countryCcy, IQ1Callback<ImageUploadResult> callback) {
        com.q1.sdk.business.SDKExpandApi.getInstance().uploadImage(null, userId, openId, sign, type, countryCcy, false, 0, new HashMap<>(), callback);
    }

    // 前两个参数不再使用，appId 传 null
    public void uploadImage(String unused1, String unused2, String userId, String openId, String sign, int type, String countryCcy, boolean sampleWays, IQ1Callback<ImageUploadResult> callback) {
        // Differs from the overload above only in passing the caller's sampleWays instead of
        // false; quality is still forced to 0.
        com.q1.sdk.business.SDKExpandApi.getInstance().uploadImage(null, userId, openId, sign, type, countryCcy, sampleWays, 0, new HashMap<>(), callback);
    }

    /**
     * The review status arrives through the callback as an ImageStatusResult; nothing is returned.
     */
    public void getImageReviewStatus(String openId, IQ1Callback<ImageStatusResult> callback) {
        com.q1.sdk.business.SDKExpandApi.getInstance().getImageReviewStatus(openId, callback);
    }

    /**
     * The image result arrives as a String through the callback, not as a return value.
     */
    public void getImage(final IQ1Callback<String> callback) {
        com.q1.sdk.business.SDKExpandApi.getInstance().getImage(callback);
    }
}

/*
 * Callback-based contract for three image operations: uploading an image with its metadata and an
 * extra string map, asking the review state of an uploaded image by its id, and obtaining an image
 * as a string result. Every outcome arrives through an IQ1Callback, never as a return value.
 */
package com.q1.sdk.expand.server.ext;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;

import java.util.HashMap;

/**
 * Image upload to the SDK's bulletin server, its review status, and picking an image.
 */
public interface BcUploadExtra {

    void uploadImage(String appId, String biz, String imei, String title, int mode, String file,
                     boolean isAdult, int expired, HashMap<String, String> map,
                     IQ1Callback<ImageUploadResult> callback);

    void getImageReviewStatus(String imageId, IQ1Callback<ImageStatusResult> callback);

    void getImage(IQ1Callback<String> callback);
}

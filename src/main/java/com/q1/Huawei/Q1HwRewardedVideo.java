/*
 * Keeps the activity it is given and logs its class name, so a null activity throws there.
 */
package com.q1.Huawei;

import android.app.Activity;
import android.util.Log;

/**
 * 华为 HMS 激励视频：HwAds 初始化之后由 Q1UnityActivity 创建
 */
public class Q1HwRewardedVideo {

    private final Activity mActivity;

    public Q1HwRewardedVideo(Activity activity) {
        mActivity = activity;
        Log.d("Q1HwRewardedVideo", "init " + activity.getClass().getSimpleName());
    }
}

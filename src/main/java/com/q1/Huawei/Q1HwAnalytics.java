/*
 * Stores the activity and a debug flag, treating a null flag as false, and logs the flag once
 * built.
 */
package com.q1.Huawei;

import android.app.Activity;
import android.util.Log;

/**
 * 华为 HMS 分析：仅在包含 HMS 分析库时由 Q1UnityActivity 创建
 */
public class Q1HwAnalytics {

    private final Activity mActivity;
    private final boolean mDebug;

    public Q1HwAnalytics(Activity activity, Boolean debug) {
        mActivity = activity;
        mDebug = debug != null && debug;
        Log.d("Q1HwAnalytics", "init debug:" + mDebug);
    }
}

/*
 * Helpers that reach other apps: one asks AppUtils whether a package is installed by name, the
 * other opens the system settings page for a package.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.q1.sdk.common.constants.Q1Object;

/**
 * 打开其他应用的页面
 */
public class LaunchActivityUtils extends Q1Object.Q1UtilsObject {

    public static boolean checkAppInstalled(Context context, String packageName) {
        return AppUtils.packageInstalled(packageName);
    }

    /**
     * 打开应用的系统详情页（权限等设置）
     */
    public static void openDetailsPage(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // NEW_TASK lets a context that is not an Activity start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failed start, such as no activity able to handle the intent, is only logged, so the
        // caller gets no signal.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SDKLogger.w("openDetailsPage failed: " + packageName + " " + e.getMessage());
        }
    }
}

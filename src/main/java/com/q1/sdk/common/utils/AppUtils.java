/*
 * Reads package information from the Android PackageManager and caches some of the results in
 * static fields. It also opens the app settings screen and can end the process. Version lookups
 * for Google Play services and the Play Store go through getVersion, which uses the top activity.
 * The install checks use the context from Q1ContextWrapper, and the info getters use the context
 * passed in. Each cached value is filled on the first successful call.
 */
package com.q1.sdk.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.Q1Object;

import java.util.List;

public class AppUtils extends Q1Object.Q1DeviceObject {

    public static String gmsVersion;
    public static String playStoreVersion;

    /**
     * android Google play服务版本号
     *
     * @return
     */
    public static String getGoogleServiceVersion() {
        // getVersion returns the text "null" for a missing package, which is not empty, so that
        // result is cached and never looked up again; only a null versionName leads to a retry.
        if (!TextUtils.isEmpty(gmsVersion)) {
            return gmsVersion;
        }

        gmsVersion = getVersion("com.google.android.gms");
        return gmsVersion;
    }

    public static String getPlayStoreVersion() {
        if (!TextUtils.isEmpty(playStoreVersion)) {
            return playStoreVersion;
        }

        playStoreVersion = getVersion("com.android.vending");
        return playStoreVersion;
    }

    public static String getVersion(String packageName) {

        Activity context = Q1ContextWrapper.getTopActivity();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SDKLogger.w("获取应用版本号信息失败，packageName = " + packageName);

        }
        // Callers receive the literal string "null", not a Java null, when the package is not
        // installed.
        return "null";


    }

    /**
     * is installed or not
     *
     * @param packageName
     * @return
     */
    public static boolean packageInstalled(String packageName) {
        Context context = Q1ContextWrapper.getContext();
        // Walks every package visible to this app and compares names ignoring case; the platform's
        // package visibility rules limit which packages appear in this list.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if (info.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获得应用安装时间
     */
    public static long getPackageFirstInstallTime() {

        Context context = Q1ContextWrapper.getContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The value is in milliseconds since the epoch, and 0 is returned when the lookup
            // fails.
            return packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            SDKLogger.w("获取应用安装时间失败，packageName = " + context.getPackageName());
        }
        return 0;
    }

    /*
     * 获取当前应用的 PackageInfo
     */
    private static PackageInfo sPackageInfo;

    public static PackageInfo getCurPackageInfo(Context context) {
        // The first successful result is kept for the life of the process and later calls ignore
        // their context; a failed lookup leaves null, so the next call tries again.
        if (sPackageInfo != null) {
            return sPackageInfo;
        }
        try {
            sPackageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sPackageInfo;
    }

    private static ApplicationInfo sApplicationInfo;

    /**
     * 获取当前应用的 ApplicationInfo
     */
    public static ApplicationInfo getCurApplicationInfo(Context context) {
        if (sApplicationInfo != null) {
            return sApplicationInfo;
        }
        try {
            // GET_META_DATA fills ApplicationInfo.metaData, which stays null without that flag.
            sApplicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sApplicationInfo;
    }

    /**
     * 跳转到本应用的设置界面
     */
    public static void openAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI in the form package:<name> tells the details screen which app to show.
        intent.setData(Uri.parse("package:" + AppParameter.getAppPackageName())); //获取包名
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Q1ContextWrapper.getTopActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {//抛出异常就直接打开设置页面
            intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An exception from this second start is not caught here and reaches the caller.
            Q1ContextWrapper.getTopActivity().startActivity(intent);
        }
    }

    public static void exit() {

        try {
            // Activities are finished first, so none are left on screen when the process ends.
            Q1ContextWrapper.finishAllActivity();

            // Ends the process with status 0; the catch blocks cover any throwable raised by these
            // calls.
            Runtime.getRuntime().exit(0);
            System.exit(0);
        } catch (Exception e) {
            e.getStackTrace();
        } catch (Error error) {
            error.getStackTrace();
        }


    }
}

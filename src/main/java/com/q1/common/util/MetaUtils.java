/*
 * Reads values from the app's manifest meta-data through one static Bundle. `init` must run first
 * to fill that Bundle from the cached ApplicationInfo. Each typed getter then reads the Bundle and
 * returns the caller's default when the key is absent or the read throws. That includes the
 * NullPointerException thrown when `init` was never called or the app has no meta-data.
 * `getApplicationInfo` keeps the first successful lookup for the life of the process.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.q1.common.logsys.entity.Q1Tag;

public class MetaUtils {

    /**
     * Set once a lookup succeeds; it stays null after a failed lookup, so the next call tries
     * again.
     */
    private static ApplicationInfo sApplicationInfo = null;
    private static Bundle          sMetaBundle      = null;

    /**
     * 初始化读取meta_data使用的Bundle
     */
    public static void init(Context context) {
        try {
            // 初始化appinfo信息
            sMetaBundle = getApplicationInfo(context).metaData;
        } catch (Exception e) {
            // Reached when `getApplicationInfo` returned null and reading `metaData` threw; an
            // empty Bundle then makes every getter return its default.
            sMetaBundle = new Bundle();
        }
    }

    /**
     * 获取int类型的value
     */
    public static int getInt(String key, int defaultValue) {

        try {
            // Bundle.getInt also returns the default when the key holds a value of another type,
            // not only when the key is missing.
            return sMetaBundle.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * 获取long类型的value
     */
    public static long getLong(String key, int defaultValue) {

        try {
            // The int default widens to long; for example, `getLong("k", 5)` returns 5L when "k"
            // is absent.
            return sMetaBundle.getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * 获取string类型的value
     */
    public static String getString(String key) {
        // A missing key yields the empty string rather than null.
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {

        try {
            return sMetaBundle.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取boolean类型的value
     */
    public static boolean getBoolean(String key, boolean defaultValue) {

        try {
            return sMetaBundle.getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static ApplicationInfo getApplicationInfo(Context context) {

        if (sApplicationInfo != null) {
            return sApplicationInfo;
        } else {
            // getApplicationInfo调用时间大于2s 或者信息为空，就调用

            CommLogUtils.d(Q1Tag.Q1_UTILS, "getApplicationInfo 调用时间大于2s 或者信息为空，就调用");
            try {
                // The GET_META_DATA flag is what makes `ApplicationInfo.metaData` get filled in;
                // without it the Bundle would be null.
                sApplicationInfo = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                CommLogUtils.e(Q1Tag.Q1_UTILS, "DeviceHelper getApplicationInfo exception" + e.getMessage());
            }

            // Null when the package lookup failed, which `init` handles through its catch.
            return sApplicationInfo;
        }

    }

}

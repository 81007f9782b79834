/*
 * Caches the app manifest's meta-data bundle in a static field and exposes typed getters over it
 * with defaults. init must run first. Until then, or when the manifest has no meta-data and the
 * bundle is null, the getters catch the failure and return the default.
 */
package com.q1.ext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ExtUtils {

    private static Bundle sMetaBundle;

    public static void init(Context context) {
        /**
         * read meta_data of AndroidManifest.xml
         */
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            sMetaBundle = applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of this app's own package fails, an empty bundle is kept, so every
            // getter returns its default.
            sMetaBundle = new Bundle();
        }
    }

    public static int getInt(String name, int defaultValue) {
        int value = defaultValue;
        try {
            // The catch covers a null bundle, either before init or when metaData was null.
            value = sMetaBundle.getInt(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static int getInt(String name) {
        return getInt(name,0);
    }

    public static long getLong(String name, int defaultValue) {
        // The int default is widened to long; the no-argument overload passes 0.
        long value = defaultValue;
        try {
            value = sMetaBundle.getLong(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static long getLong(String name) {
        return getLong(name,0);
    }

    public static String getString(String name) {
        return getString(name,"");
    }

    public static String getString(String name, String defaultValue) {
        String value = defaultValue;
        try {
            // Bundle.getString with a default returns that default both when the key is missing
            // and when it maps to null.
            value = sMetaBundle.getString(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = sMetaBundle.getBoolean(name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean getBoolean(String name) {
        return getBoolean(name,false);
    }
}

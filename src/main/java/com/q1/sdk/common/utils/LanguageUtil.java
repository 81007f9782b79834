package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.q1.common.Q1ContextWrapper;

import java.util.Locale;

public class LanguageUtil {

    public static final String TAG = "LanguageUtil";

    private static final String DEFAULT_LANGUAGE = "zh";
    private static final String DEFAULT_COUNTRY = "CN";
    public static final String ERROR_LABEL = "";


    /**
     * Returns ERROR_LABEL, the empty string, when the package resources cannot be loaded or the id
     * is missing.
     */
    public static String getStringByLocale(Context context, int id, String language,
      String country) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String packageName = context.getPackageName();
        Locale locale = new Locale(language, country);
        Resources resources = getApplicationResource(pm, packageName, locale);
        String result = ERROR_LABEL;
        if (resources == null) {
            return result;
        }

        try {
            result = resources.getString(id);
        } catch (Exception e) {
            result = ERROR_LABEL;
        }

        return result;
    }

    public static String getStringToZN(int id) {
        return getStringByLocale(Q1ContextWrapper.getContext(), id, DEFAULT_LANGUAGE, DEFAULT_COUNTRY);
    }


    private static Resources getApplicationResource(PackageManager pm, String packageName,
      Locale locale) {
        Resources resources = null;
        try {
            resources = pm.getResourcesForApplication(packageName);
            // This overwrites the configuration of the Resources object fetched for this package
            // with the requested locale, rather than working on a separate copy.
            updateResource(resources, locale);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return resources;
    }

    private static void updateResource(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        // The deprecated locale field is set directly and then applied. Passing null metrics keeps
        // the current display metrics.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, null);
    }
}

/*
 * Looks up an Android string resource in a chosen locale, regardless of the device's current
 * language. It builds a configuration context carrying that locale and reads the resource from it.
 * getStringToZN fixes the locale to zh-CN and uses the shared application context.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.q1.common.Q1ContextWrapper;

import java.util.Locale;

public class LanguageUtil {

    public static final String TAG = "LanguageUtil";

    private static final String DEFAULT_LANGUAGE = "zh";
    private static final String DEFAULT_COUNTRY = "CN";
    public static final String ERROR_LABEL = "";


    public static String getStringByLocale(Context context, int id, String language,
      String country) {
        Locale locale = new Locale(language, country);
        // The application's configuration is copied and only the locale is changed, so every other
        // setting is kept and the app's live resources are not altered.
        Configuration configuration = new Configuration(
          context.getApplicationContext().getResources().getConfiguration());
        configuration.setLocale(locale);
        Resources resources = context.getApplicationContext()
          .createConfigurationContext(configuration).getResources();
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
}

/*
 * Wraps one private SharedPreferences file in static key-value helpers shared by the whole
 * process. init must run first; until then every write is dropped without error and every read
 * returns the caller's default, or 0, "" or false. Writes use apply, so the in-memory values
 * change at once and the disk write happens in the background.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static final String Q1_SP_NAME = "q1sdk.cache";

    private static SharedPreferences sPreferences;


    /**
     * Only the first call takes effect, and its context must be non-null; later calls with another
     * context keep the first preferences object.
     */
    public static void init(Context context) {
        if (sPreferences == null) {
            sPreferences = context.getSharedPreferences(Q1_SP_NAME, Context.MODE_PRIVATE);
        }
    }

    public static void putString(String key, String value) {
        if (sPreferences != null) {
            sPreferences.edit().putString(key, value).apply();
        }
    }

    public static void putInt(String key, int value) {
        if (sPreferences != null) {
            sPreferences.edit().putInt(key, value).apply();
        }
    }

    public static void putLong(String key, long value) {
        if (sPreferences != null) {
            sPreferences.edit().putLong(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(key, value).apply();
        }
    }

    public static long getLong(String key, long defaultVal) {
        if (sPreferences != null) {
            return sPreferences.getLong(key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * Without a default, a missing key or an uninitialized store both give 0.
     */
    public static long getLong(String key) {
        if (sPreferences != null) {
            return sPreferences.getLong(key, 0);
        }
        return 0L;
    }

    public static int getInt(String key) {
        if (sPreferences != null) {
            return sPreferences.getInt(key, 0);
        }
        return 0;
    }

    public static int getInt(String key, int defaultVal) {
        if (sPreferences != null) {
            return sPreferences.getInt(key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * A missing key and a stored empty string both read as "", so callers cannot tell them apart.
     */
    public static String getString(String key) {
        if (sPreferences != null) {
            return sPreferences.getString(key, "");
        }
        return "";
    }

    public static String getString(String key, String defaultVal) {
        if (sPreferences != null) {
            return sPreferences.getString(key, defaultVal);
        }
        return defaultVal;
    }

    /**
     * The null check here repeats the one inside the two-argument overload, and both give false.
     */
    public static boolean getBoolean(String key) {
        if (sPreferences != null) {
            return getBoolean(key, false);
        }
        return false;
    }


    public static boolean getBoolean(String key, boolean defaultVal) {
        if (sPreferences != null) {
            return sPreferences.getBoolean(key, defaultVal);
        }
        return defaultVal;
    }


    /**
     * Removes every key in the file, not only keys written through this class.
     */
    public static void clear() {
        if (sPreferences != null) {
            sPreferences.edit().clear().apply();
        }
    }

    public static void remove(String key) {
        if (sPreferences != null) {
            sPreferences.edit().remove(key).apply();
        }
    }
}

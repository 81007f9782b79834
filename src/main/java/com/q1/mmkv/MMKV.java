/*
 * Gives an MMKV-style API that is backed by SharedPreferences. initialize stores the application
 * context in a static field, mmkvWithID opens the preferences file for an ID, and the encode,
 * decode and remove methods map onto editor and getter calls. initialize must run before any
 * mmkvWithID call.
 */
package com.q1.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * A named key-value store, kept in the app's private preferences file "mmkv_<id>".
 * {@link #initialize(Context)} must come first.
 */
public class MMKV {

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private MMKV(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Returns the folder the stores live in.
     */
    public static String initialize(Context context) {
        // The application context is kept instead of the one passed in, so the static field does
        // not hold on to an Activity.
        sContext = context.getApplicationContext();
        // The path is derived from the parent of the files folder; nothing is created there.
        return sContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String id) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // Each call returns a new wrapper, but the same ID opens the same preferences file, so all
        // wrappers for an ID see the same data.
        return new MMKV(sContext.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public String[] allKeys() {
        Set<String> keys = mPreferences.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public boolean encode(String key, String value) {
        // apply commits in memory at once and writes to disk in the background, so the true
        // returned here says nothing about the disk write.
        mPreferences.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
        return true;
    }

    public String decodeString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * getInt throws ClassCastException when the key holds another type, such as a value stored
     * with encode(String, long).
     */
    public int decodeInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long decodeLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public void removeValueForKey(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void clearAll() {
        // Clears only the keys of this ID's file; stores with other IDs are left untouched.
        mPreferences.edit().clear().apply();
    }
}

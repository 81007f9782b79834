/*
 * Keeps each cached JSON string as a string entry in one private SharedPreferences file. It writes
 * with apply, so each call returns before the disk write finishes.
 */
package com.q1.common.cache.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Persistence in the app's private preferences file "q1_cache", used when MMKV cannot start.
 */
public class DefaltPersistence implements Persistence {

    private final SharedPreferences mPreferences;

    public DefaltPersistence(Context context) {
        mPreferences = context.getSharedPreferences("q1_cache", Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key) {
        // A missing key gives null, which CacheApi.get treats as nothing stored.
        return mPreferences.getString(key, null);
    }

    @Override
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    @Override
    public Set<String> keys() {
        // The key set is copied, so callers can change it without touching the preferences.
        return new HashSet<>(mPreferences.getAll().keySet());
    }
}

/*
 * Maps each Persistence call straight onto one MMKV instance opened by the fixed id "q1_cache", so
 * every MMKVImpl created shares the same stored values.
 */
package com.q1.common.cache.persistence.disk.impl;

import android.content.Context;

import com.q1.common.cache.persistence.Persistence;
import com.q1.mmkv.MMKV;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Persistence in the MMKV store "q1_cache"; MMKV.initialize must have run.
 */
public class MMKVImpl implements Persistence {

    private final MMKV mMMKV;

    public MMKVImpl(Context context) {
        mMMKV = MMKV.mmkvWithID("q1_cache");
    }

    @Override
    public void putString(String key, String value) {
        mMMKV.encode(key, value);
    }

    @Override
    public String getString(String key) {
        // A null default makes a missing key come back as null, as the interface promises.
        return mMMKV.decodeString(key, null);
    }

    @Override
    public void remove(String key) {
        mMMKV.removeValueForKey(key);
    }

    @Override
    public void clear() {
        mMMKV.clearAll();
    }

    @Override
    public Set<String> keys() {
        // The keys are copied into a new set, so changing the returned set does not touch the
        // store.
        return new HashSet<>(Arrays.asList(mMMKV.allKeys()));
    }
}

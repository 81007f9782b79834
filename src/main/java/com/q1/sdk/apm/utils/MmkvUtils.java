/*
 * Singleton wrapper over one named MMKV store. The first getInstance call initialises MMKV with
 * the context held by Q1ContextWrapper and opens the store, and every typed put and get then goes
 * straight to it.
 */
package com.q1.sdk.apm.utils;

import com.q1.common.Q1ContextWrapper;
import com.q1.mmkv.MMKV;

/**
 * The APM's own key-value store (crash tasks, upload counts, event ids, debug overrides), kept in
 * the MMKV instance "q1_apm". Missing keys read as "", 0 or the given default.
 */
public class MmkvUtils {

    private static final String MMKV_ID = "q1_apm";

    private final MMKV mMmkv;

    private MmkvUtils() {
        // MMKV must be initialised before mmkvWithID is called. The context must already be set in
        // Q1ContextWrapper when the first getInstance runs.
        MMKV.initialize(Q1ContextWrapper.getContext());
        mMmkv = MMKV.mmkvWithID(MMKV_ID);
    }

    private static class SingleHolder {
        private static final MmkvUtils INSTANCE = new MmkvUtils();
    }

    public static MmkvUtils getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void put(String key, String value) {
        mMmkv.encode(key, value);
    }

    public void put(String key, int value) {
        mMmkv.encode(key, value);
    }

    public void put(String key, long value) {
        mMmkv.encode(key, value);
    }

    /**
     * The single-argument getters pass "", 0 or 0L as defaults, so a stored empty string or zero
     * cannot be told apart from a missing key.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mMmkv.decodeString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return mMmkv.decodeInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return mMmkv.decodeLong(key, defaultValue);
    }

    public void remove(String key) {
        mMmkv.removeValueForKey(key);
    }
}

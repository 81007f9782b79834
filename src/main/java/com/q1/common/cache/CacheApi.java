/*
 * Stores keyed records in an LRU memory cache. With a Persistence configured it also stores each
 * as JSON holding the Gson tree of the value, its save time and its duration. One instance lives
 * in sCache: getCache lazily builds a memory-only one, and config replaces it without carrying
 * over its records, so config must run before data that should persist is saved. get reads memory
 * first, falls back to the stored JSON and caches what it reads.
 */
package com.q1.common.cache;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.q1.common.cache.domain.Record;
import com.q1.common.cache.memory.impl.LRUMemoryImpl;
import com.q1.common.cache.persistence.Persistence;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's cache: values in memory, and the persistent ones also as JSON in a
 * {@link Persistence}, read back into the type asked for. Until config() runs it keeps memory
 * only.
 */
public class CacheApi {

    /**
     * volatile so the double-checked creation in getCache publishes a fully built instance.
     */
    private static volatile CacheApi sCache;

    private final LRUMemoryImpl mMemory;
    private final Persistence mPersistence;
    private final Gson mGson = new Gson();

    private CacheApi(Builder builder) {
        // By default memory holds up to 1024 records.
        mMemory = builder.memory != null ? builder.memory : new LRUMemoryImpl(1024);
        mPersistence = builder.persistence;
    }

    public static void config(Builder builder) {
        sCache = new CacheApi(builder);
    }

    public static CacheApi getCache() {
        if (sCache == null) {
            synchronized (CacheApi.class) {
                if (sCache == null) {
                    sCache = new CacheApi(new Builder());
                }
            }
        }
        return sCache;
    }

    public <T> void saveMemory(String key, T data) {
        // Memory-only records never expire, but they are lost on eviction or when the process
        // ends.
        mMemory.put(key, new Record<>(data, System.currentTimeMillis(), 0));
    }

    public <T> void savePersistence(String key, T data) {
        savePersistence(key, data, 0);
    }

    /**
     * expiredTime: how long the value stays valid, in milliseconds (0 or less: always).
     */
    public <T> void savePersistence(String key, T data, long expiredTime) {
        // Memory and stored copies share one save time, so both expire together. An expiredTime of
        // 60000 ends the value one minute after saving.
        Record<T> record = new Record<>(data, System.currentTimeMillis(), expiredTime);
        mMemory.put(key, record);
        if (mPersistence != null) {
            Stored stored = new Stored();
            stored.data = mGson.toJsonTree(data);
            stored.saveTime = record.getSaveTime();
            stored.duration = expiredTime;
            mPersistence.putString(key, mGson.toJson(stored));
        }
    }

    public <T> void saveDisk(String key, T data) {
        savePersistence(key, data, 0);
    }

    public <T> Record<T> get(String key, Class<T> cls) {
        return get(key, (Type) cls);
    }

    /**
     * The record of key, or null when it is missing or expired (an expired one is removed).
     */
    @SuppressWarnings("unchecked")
    public <T> Record<T> get(String key, Type type) {
        // The cast is unchecked. Only a Class type is checked against the held value below, so for
        // any other Type whatever memory holds is returned.
        Record<T> record = (Record<T>) mMemory.get(key);
        if (record != null && type instanceof Class && record.getData() != null
                && !((Class<?>) type).isInstance(record.getData())) {
            // held as another type: read the stored JSON into the one asked for
            record = null;
        }
        if (record == null && mPersistence != null) {
            String json = mPersistence.getString(key);
            if (json != null) {
                Stored stored = mGson.fromJson(json, Stored.class);
                // Gson rebuilds the value from the stored tree as the requested type; JSON that
                // does not parse throws from here.
                T data = mGson.fromJson(stored.data, type);
                record = new Record<>(data, stored.saveTime, stored.duration);
                // Cached again, so later reads of this key skip the JSON step.
                mMemory.put(key, record);
            }
        }
        // Expiry is checked after loading, so an expired stored value is removed from persistence
        // as well.
        if (record != null && record.isExpired()) {
            remove(key);
            return null;
        }
        return record;
    }

    public void remove(String key) {
        mMemory.remove(key);
        if (mPersistence != null) {
            mPersistence.remove(key);
        }
    }

    public void clear() {
        mMemory.clear();
        if (mPersistence != null) {
            mPersistence.clear();
        }
    }

    public Set<String> getAllKeys() {
        // The union of both stores, so a persisted key still appears after the LRU evicts it from
        // memory.
        Set<String> keys = new HashSet<>(mMemory.keys());
        if (mPersistence != null) {
            keys.addAll(mPersistence.keys());
        }
        return keys;
    }

    /**
     * The JSON shape written to persistence; the field names become its keys.
     */
    private static class Stored {
        JsonElement data;
        long saveTime;
        long duration;
    }

    /**
     * Anything left unset gives a 1024-record memory cache and no persistence.
     */
    public static class Builder {
        private Persistence persistence;
        private LRUMemoryImpl memory;

        public Builder persistence(Persistence persistence) {
            this.persistence = persistence;
            return this;
        }

        public Builder memory(LRUMemoryImpl memory) {
            this.memory = memory;
            return this;
        }
    }
}

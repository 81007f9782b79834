/*
 * Wraps the platform LruCache with its default size of one per entry, so maxSize is a count of
 * records.
 */
package com.q1.common.cache.memory.impl;

import android.util.LruCache;

import com.q1.common.cache.domain.Record;

import java.util.Set;

/**
 * In-memory records, at most maxSize of them; the least recently used goes first.
 */
public class LRUMemoryImpl {

    private final LruCache<String, Record<?>> mCache;

    public LRUMemoryImpl(int maxSize) {
        mCache = new LruCache<>(maxSize);
    }

    public void put(String key, Record<?> record) {
        mCache.put(key, record);
    }

    public Record<?> get(String key) {
        // A hit makes the key the most recently used; a miss returns null.
        return mCache.get(key);
    }

    public void remove(String key) {
        mCache.remove(key);
    }

    public void clear() {
        mCache.evictAll();
    }

    public Set<String> keys() {
        // snapshot copies the entries, so the returned keys do not follow later puts or removals.
        return mCache.snapshot().keySet();
    }
}

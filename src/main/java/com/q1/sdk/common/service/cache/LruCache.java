/*
 * Bounded key-value cache built on an access-ordered LinkedHashMap. Each get or put moves the key
 * to the newest end, and after an insert the eldest entry is dropped once the size passes maxSize.
 * Every method except getMaxSize locks on the cache object.
 */
package com.q1.sdk.common.service.cache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 最近最少使用缓存：超过 maxSize 个条目时，最久未访问的条目被移除
 */
public class LruCache<K, V> implements Cache<K, V> {

    private final int mMaxSize;
    private final LinkedHashMap<K, V> mCache;

    public LruCache(int maxSize) {
        mMaxSize = maxSize;
        // The true flag orders entries by access, not insertion. With maxSize 2: put a, put b, get
        // a, put c leaves a and c, because b was the least recently touched.
        mCache = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > mMaxSize;
            }
        };
    }

    @Override
    public synchronized V put(K key, V value) {
        return mCache.put(key, value);
    }

    @Override
    public synchronized V get(K key) {
        return mCache.get(key);
    }

    @Override
    public synchronized V remove(K id) {
        return mCache.remove(id);
    }

    @Override
    public synchronized boolean containsKey(K id) {
        return mCache.containsKey(id);
    }

    @Override
    public synchronized Set<K> keySet() {
        return mCache.keySet();
    }

    @Override
    public synchronized void clear() {
        mCache.clear();
    }

    @Override
    public synchronized int size() {
        return mCache.size();
    }

    @Override
    public int getMaxSize() {
        return mMaxSize;
    }
}

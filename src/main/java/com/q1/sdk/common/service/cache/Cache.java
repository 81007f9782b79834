/*
 * Defines a generic key-value cache that reports its maximum size, plus a factory that builds one
 * for a CacheType.
 */
package com.q1.sdk.common.service.cache;

import java.util.Set;

/**
 * 缓存通用接口
 */
public interface Cache<K, V> {

    interface Factory {
        Cache build(CacheType cacheType);
    }

    V put(K key, V value);

    V get(K key);

    V remove(K id);

    boolean containsKey(K id);

    Set<K> keySet();

    void clear();

    int size();

    int getMaxSize();
}

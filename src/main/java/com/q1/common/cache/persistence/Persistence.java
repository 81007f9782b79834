/*
 * String values stored by key that survive app restarts, behind one interface so the backing store
 * can be swapped.
 */
package com.q1.common.cache.persistence;

import java.util.Set;

/**
 * Text values kept across app starts.
 */
public interface Persistence {

    void putString(String key, String value);

    /**
     * null when the key is not stored.
     */
    String getString(String key);

    void remove(String key);

    void clear();

    Set<String> keys();
}

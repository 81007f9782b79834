/*
 * ConcurrentHashMap subclass with no behaviour of its own: each constructor passes its arguments
 * unchanged to the matching superclass constructor, so instances behave exactly like a
 * ConcurrentHashMap, including its rejection of null keys and values.
 */
package com.q1.common.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Q1HashMap<K, V> extends ConcurrentHashMap<K, V> {

    public Q1HashMap() {
        super();
    }

    public Q1HashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public Q1HashMap(Map<? extends K, ? extends V> m) {
        super(m);
    }

    public Q1HashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public Q1HashMap(int initialCapacity, float loadFactor, int concurrencyLevel) {
        super(initialCapacity, loadFactor, concurrencyLevel);
    }
}

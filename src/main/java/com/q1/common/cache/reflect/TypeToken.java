/*
 * Reads the type argument fixed by an anonymous subclass, so a full generic type keeps its
 * arguments past erasure.
 */
package com.q1.common.cache.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type from an anonymous subclass, e.g.
 * {@code new TypeToken<HashMap<String, Object>>() {}.getType()}.
 */
public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        // Only the class directly above the runtime class is read, so T must be fixed where
        // TypeToken itself is extended; a raw subclass fails the check below.
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken needs its type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}

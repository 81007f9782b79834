package com.q1.sdk.apm.base;

/**
 * The Function Interface to simulate 1 parameters input
 */
@FunctionalInterface
public interface Q1Function1<T, R> {
    /**
     * Callback that maps one input of type T to a result of type R.
     */
    R apply(T t);
}

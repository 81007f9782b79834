package com.q1.sdk.apm.base;

/**
 * The Function0 Interface to simulate 0 parameters input
 */
@FunctionalInterface
public interface Q1Function0<R> {
    /**
     * Supplier-style callback with no input that returns an R.
     */
    R apply();
}

/*
 * Both lifecycle callbacks do nothing by default, so implementers override only the ones they
 * need.
 */
package com.q1.base.annotation;

/**
 * A service started by ServiceCenter: onCreate after it is built, onDestroy when it is stopped.
 */
public interface AbsXService {

    default void onCreate() {
    }

    default void onDestroy() {
    }
}

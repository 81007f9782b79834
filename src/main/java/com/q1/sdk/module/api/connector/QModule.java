/*
 * Module contract; getModule calls init once on each instance it creates.
 */
package com.q1.sdk.module.api.connector;

public interface QModule {
    void init();
}

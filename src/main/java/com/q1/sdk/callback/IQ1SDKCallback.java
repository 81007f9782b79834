/*
 * Single no-argument listener method, onInitialized, used to signal initialization.
 */
package com.q1.sdk.callback;

public interface IQ1SDKCallback {
    void onInitialized();
}

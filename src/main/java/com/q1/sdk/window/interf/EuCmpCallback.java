/*
 * One-shot signal that the EU consent flow has finished.
 */
package com.q1.sdk.window.interf;

public interface EuCmpCallback {
    void onEnd();
}

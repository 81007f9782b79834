/*
 * Single-method callback receiving an sdkVersion string.
 */
package com.q1.sdk.ad.server.callback;

public interface OnSdkVersionReadListener {
    void onSdkVersionRead(String sdkVersion);
}

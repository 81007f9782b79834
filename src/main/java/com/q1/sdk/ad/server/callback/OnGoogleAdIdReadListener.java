/*
 * Single-method callback receiving the googleAdId string.
 */
package com.q1.sdk.ad.server.callback;

public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}

/*
 * Single-method callback receiving a boolean read as isEnabled.
 */
package com.q1.sdk.ad.server.callback;

public interface OnIsEnabledListener {
    void onIsEnabledRead(boolean isEnabled);
}

/*
 * Single-method callback receiving the amazonAdId string.
 */
package com.q1.sdk.ad.server.callback;

public interface OnAmazonAdIdReadListener {
    void onAmazonAdIdRead(String amazonAdId);
}

/*
 * Single-method callback that receives an adid string.
 */
package com.q1.sdk.ad.server.callback;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}

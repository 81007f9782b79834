/*
 * Single-method callback receiving a deeplink as an Android Uri.
 */
package com.q1.sdk.ad.server.callback;

import android.net.Uri;

public interface OnLastDeeplinkReadListener {
    void onLastDeeplinkRead(Uri deeplink);
}

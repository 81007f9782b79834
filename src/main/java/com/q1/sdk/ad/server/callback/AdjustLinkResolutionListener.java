/*
 * Callback receiving a resolved link as an Android Uri.
 */
package com.q1.sdk.ad.server.callback;

import android.net.Uri;

public interface AdjustLinkResolutionListener {

    void resolvedLinkCallback(Uri resolvedLink);
}

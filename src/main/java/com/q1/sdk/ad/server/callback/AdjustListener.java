/*
 * Abstract OnAdjustListener base giving getDeeplinkData an empty body; subclasses implement the
 * rest.
 */
package com.q1.sdk.ad.server.callback;

import android.net.Uri;

public abstract class AdjustListener implements OnAdjustListener {
    @Override
    public void getDeeplinkData(Uri uri) {

    }
}

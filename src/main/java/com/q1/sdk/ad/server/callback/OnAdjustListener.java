/*
 * Callback set for tracking results: success and failure for events and sessions, attribution
 * changes inherited from OnAttributionChangedListener, and two deeplink hooks.
 */
package com.q1.sdk.ad.server.callback;

import android.net.Uri;

import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;

public interface OnAdjustListener extends OnAttributionChangedListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess);
    void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure);
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess);
    void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure);

    boolean launchReceivedDeeplink(Uri deeplink);

    /**
     * AdjustListener supplies an empty default for this one, so its subclasses need not override
     * it.
     */
    void getDeeplinkData(Uri uri);
}

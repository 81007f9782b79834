// Stand-in for the Adjust SDK v5 callback OnSessionTrackingSucceededListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData);
}

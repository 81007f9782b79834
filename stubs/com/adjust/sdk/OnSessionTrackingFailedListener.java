// Stand-in for the Adjust SDK v5 callback OnSessionTrackingFailedListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onSessionTrackingFailed(AdjustSessionFailure failureResponseData);
}

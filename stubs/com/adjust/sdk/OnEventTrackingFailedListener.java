// Stand-in for the Adjust SDK v5 callback OnEventTrackingFailedListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}

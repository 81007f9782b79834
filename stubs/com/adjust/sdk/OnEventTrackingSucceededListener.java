// Stand-in for the Adjust SDK v5 callback OnEventTrackingSucceededListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}

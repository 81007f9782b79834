// Stand-in for the Adjust SDK v5 callback OnGoogleAdIdReadListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnGoogleAdIdReadListener {
    void onGoogleAdIdRead(String googleAdId);
}

// Stand-in for the Adjust SDK v5 callback OnLastDeeplinkReadListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnLastDeeplinkReadListener {
    void onLastDeeplinkRead(android.net.Uri deeplink);
}

// Stand-in for the Adjust SDK v5 callback OnDeferredDeeplinkResponseListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnDeferredDeeplinkResponseListener {
    boolean launchReceivedDeeplink(android.net.Uri deeplink);
}

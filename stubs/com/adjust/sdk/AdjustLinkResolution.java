// Stand-in for the Adjust SDK v5 AdjustLinkResolution (attribution service, not served; see
// Adjust). The real one follows the short link's redirects over the network; no such server is
// reachable here, so the link resolves to itself (the last address reached), on the main thread.
package com.adjust.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class AdjustLinkResolution {

    public interface AdjustLinkResolutionCallback {
        void resolvedLinkCallback(Uri resolvedLink);
    }

    private AdjustLinkResolution() {
    }

    /**
     * resolveUrlSuffixArray is ignored here; in the SDK it picks which links are followed.
     */
    public static void resolveLink(final String url, String[] resolveUrlSuffixArray,
                                   final AdjustLinkResolutionCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.resolvedLinkCallback(url == null ? null : Uri.parse(url));
            }
        });
    }
}

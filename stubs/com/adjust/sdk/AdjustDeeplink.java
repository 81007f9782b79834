// Stand-in for the Adjust SDK v5 AdjustDeeplink (attribution service, not served; see Adjust).
package com.adjust.sdk;

import android.net.Uri;

public class AdjustDeeplink {
    final Uri url;

    public AdjustDeeplink(Uri url) {
        this.url = url;
    }
}

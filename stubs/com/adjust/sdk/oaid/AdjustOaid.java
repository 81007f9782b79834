// Stand-in for the Adjust OAID plug-in (com.adjust.sdk.oaid, not served), which lets the session
// package carry the device's OAID. No OAID provider (MSA / HMS) exists on this device, so none is
// ever read.
package com.adjust.sdk.oaid;

import android.content.Context;
import android.util.Log;

public final class AdjustOaid {

    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
        Log.d("Adjust", "readOaid: no OAID provider on this device");
    }

    public static void doNotReadOaid() {
        Log.d("Adjust", "doNotReadOaid");
    }
}

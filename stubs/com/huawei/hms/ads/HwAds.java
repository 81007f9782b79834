/*
 * Stand-in for Huawei HMS Ads' com.huawei.hms.ads.HwAds (an ad service, not served here): init
 * only records that the ads kit was started for the given context.
 */
package com.huawei.hms.ads;

import android.content.Context;
import android.util.Log;

public class HwAds {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        Log.d("HwAds", "init " + context.getPackageName());
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}

/*
 * Reads the screen's pixel size and orientation from the context's resources, so the values follow
 * the current rotation.
 */
package com.q1.sdk.plugins.platform.unbind.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen size and orientation, in pixels of the current configuration.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isScreenLandscape(Context context) {
        // Portrait or undefined orientation counts as not landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}

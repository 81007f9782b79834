/*
 * Formats the application's current display metrics as width*height,density.
 */
package com.q1.sdk.apm.utils;

import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * The screen size in pixels and its density, e.g. "1080*2340,440dpi".
     */
    public static String getScreenInfo() {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        // widthPixels and heightPixels follow the current orientation, so in landscape the sample
        // reads 2340*1080.
        return metrics.widthPixels + "*" + metrics.heightPixels + "," + metrics.densityDpi + "dpi";
    }
}

/*
 * Scales a bitmap to a given width and height with filtering, for the float views' images.
 */
package com.q1.sdk.plugins.platform.unbind.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the float views.
 */
public class BitmapUtils {

    /**
     * The bitmap scaled to newWidth x newHeight (filtered).
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }
}
